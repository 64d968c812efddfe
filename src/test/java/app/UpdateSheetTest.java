/*
 * Renders ComposeHelpers.UpdateSheet on its own in a ComposeView inside a plain Activity and
 * compares the texts it shows in tree order. The first DownloadState has no progress, so it gives
 * the offer with its notes and two buttons. The second is mandatory with progress 0.456; only its
 * two headline texts and its last text, the progress line, are checked.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The update sheet (VpnScreens' UpdateSheet) shows the update's version, size and notes with its buttons, then the download's progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateSheetTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<String> texts(DownloadState state, VpnViewModel vm) {
        ComposeView view = new ComposeView(activity);
        // The raw composable takes the composer that the content lambda receives and 0 as its
        // changed flags.
        view.setContent((Function2<Object, Object, Object>) (composer, changed) -> {
            ComposeHelpers.UpdateSheet(state, vm, (Composer) composer, 0);
            return null;
        });
        // Attaching the view lets its content compose before the texts are read from its root.
        activity.setContentView(view);
        return UiTree.texts(view.root);
    }

    @Test
    public void sheetShowsTheUpdateThenItsDownload() {
        VpnViewModel vm = new VpnViewModel(activity.getApplication());
        // 3L << 29 is 3 × 536,870,912 = 1,610,612,736 bytes, which the sheet shows as "1.5 ГБ".
        UpdateInfo info = new UpdateInfo("1.3.2", "/d/dara-1.3.2.apk", 3L << 29, "00", false, "Исправления");
        assertEquals(Arrays.asList("Вышла версия 1.3.2",
                "У вас 1.3.1, новая 1.3.2, 1.5 ГБ. Скачается через VPN, подписка и настройки сохранятся.", "Исправления", "Обновить", "Позже"),
                texts(new DownloadState(info, null, null), vm));

        UpdateInfo mandatory = new UpdateInfo("1.3.2", "/d/dara-1.3.2.apk", 3L << 29, "00", true, "");
        // Progress 0.456 is shown as 45%, so the percentage is cut off rather than rounded up to
        // 46.
        List<String> downloading = texts(new DownloadState(mandatory, 0.456f, null), vm);
        assertEquals(Arrays.asList("Обязательное обновление", "Обновите приложение"), downloading.subList(0, 2));
        assertEquals("Загружаю 45% — не выключайте VPN", downloading.get(downloading.size() - 1));
    }
}
