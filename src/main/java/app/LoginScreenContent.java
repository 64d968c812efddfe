package app;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

// Composable content: kind 0 shows the TV connection screen with a QR code, kind 1 the screen for entering a dara:// link.
public final class LoginScreenContent implements Function3 {
    /**
     * Selects the layout drawn by invoke. Only the first constructor sets 0 and only the second sets 1,
     * and invoke treats any value other than 0 like 1.
     */
    public final byte kind;
    /** Whether the link field holds text: its border is highlighted and the button is enabled. */
    public final boolean linkFilled;
    /**
     * Its type follows kind: for kind 0 it is the MutableValue holding the typed link, and for
     * kind 1 the Context used for pasting. invoke casts it without checking.
     */
    public final Object payload;
    public final VpnViewModel viewModel;
    public final ObservableValue loadingState;
    /**
     * For kind 0 this holds the address shown as a QR code and may be null. For kind 1 it holds
     * the link being typed and must be a non-null String, because its length is read.
     */
    public final MutableValue urlState;
    public final ObservableValue errorState;

    /**
     * Builds the kind 0 layout. payload becomes the typed-link state, so its value must be a
     * non-null String. urlState may hold null to mean there is no network address.
     */
    public LoginScreenContent(MutableValue urlState, MutableValue loadingState, boolean linkFilled, MutableValue payload, VpnViewModel viewModel, MutableValue errorState) {
        this.kind = (byte)0;
        this.loadingState = loadingState;
        this.urlState = urlState;
        this.linkFilled = linkFilled;
        this.payload = payload;
        this.viewModel = viewModel;
        this.errorState = errorState;
    }

    /**
     * Builds the kind 1 layout. urlState serves as both the field text and the value given to the
     * submit action, so it must never hold null.
     */
    public LoginScreenContent(boolean linkFilled, Context payload, VpnViewModel viewModel, MutableValue loadingState, MutableValue urlState, MutableValue errorState) {
        this.kind = (byte)1;
        this.linkFilled = linkFilled;
        this.payload = payload;
        this.viewModel = viewModel;
        this.loadingState = loadingState;
        this.urlState = urlState;
        this.errorState = errorState;
    }

    /**
     * Called with the layout scope, the composer and the changed flags as an Integer. Each branch
     * casts these to fixed types, so the scope passed in must match kind.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        switch(kind) {
            case 0 -> {
                MutableValue linkState = (MutableValue)payload;
                ConstraintsScope scope = (ConstraintsScope)scopeArg;
                UiComposer composer = (UiComposer)composerArg;
                int changed = (Integer)changedArg;
                Alignment centerAlignment = Alignments.centerAlignment;
                VerticalAlignment rowAlignment = Alignments.rowAlignment;
                scope.getClass();
                // When the two low flag bits (mask 6) carry no information, the scope is compared:
                // 4 marks it changed and 2 marks it unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }

                // The body runs when bit 0 forces it, or when the flags under mask 19 differ from
                // 18, meaning the scope is not known to be unchanged. Otherwise skipToGroupEnd
                // keeps the previous output.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // QR code: 56% of the height, at most 300; panel: remaining width minus paddings and spacing (168), at most 440
                    float qrSize = ((Distance)ComposeHelpers.minOf(new Distance(scope.maxHeight() * 0.56F), new Distance(300.0F))).value;
                    // Worked example: an 800 by 480 area gives a 268.8 QR code (480 × 0.56, under
                    // 300) and a 363.2 panel (800 − 268.8 − 168, under 440). The 168 is 56 of
                    // padding on each side plus the 56 gap between the two columns.
                    float panelWidth = ((Distance)ComposeHelpers.minOf(new Distance(scope.maxWidth() - qrSize - 168.0F), new Distance(440.0F))).value;
                    FillModifier fillMaxSize = Modifiers.fillMaxSize;
                    UiModifier rowModifier = ObjectUtils.paddingSymmetric(fillMaxSize, 56.0F, 36.0F);
                    HorizontalAlignment columnAlignment = Alignments.columnAlignment;
                    RowLayoutPolicy rowPolicy = RowPolicies.rowPolicy(
                        new SpacedArrangement(56.0F, true, new ArrangementAlignment((byte)2)), rowAlignment, composer, 54
                    );
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap rowLocals = composer.currentLocals();
                    UiModifier rowContent = ModifierSupport.materialize(composer, rowModifier);
                    NodeFactory nodeFactory = UiNodeSetters.nodeFactory;
                    // Every node follows the same order: start a reusable node, create it on first
                    // insertion or reuse the existing one, then set measure policy, locals, key
                    // hash, node check and modifier. A matching composer.end(true) closes it, and
                    // reordering or dropping an end misaligns every node after it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    NodeUpdates.set(composer, setMeasurePolicy, rowPolicy);
                    NodeSetter setLocals = UiNodeSetters.setLocals;
                    NodeUpdates.set(composer, setLocals, rowLocals);
                    NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
                    NodeUpdates.setKey(composer, rowKeyHash, setKeyHash);
                    NodeCheck nodeCheck = UiNodeSetters.nodeCheck;
                    NodeUpdates.runNodeCheck(composer, nodeCheck);
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    NodeUpdates.set(composer, setModifier, rowContent);
                    VerticalArrangement top = LayoutSupport.top;
                    ColumnLayoutPolicy qrColumnPolicy = ColumnPolicies.columnPolicy(top, columnAlignment, composer, 48);
                    int qrColumnKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap qrColumnLocals = composer.currentLocals();
                    UiModifier qrColumnContent = ModifierSupport.materialize(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdates.set(composer, setMeasurePolicy, qrColumnPolicy);
                    NodeUpdates.set(composer, setLocals, qrColumnLocals);
                    // Does the same key-hash and node-check steps as the row above, combined in
                    // one helper.
                    NodeHelpers.setKeyAndCheck(qrColumnKeyHash, composer, setKeyHash, composer, nodeCheck);
                    NodeUpdates.set(composer, setModifier, qrColumnContent);
                    UiModifier qrFrame = LayoutSupport.clip(Modifiers.size(emptyModifier, qrSize), Shapes.rounded(20.0F));
                    UiModifier qrBoxModifier = ObjectUtils.paddingAll(Modifiers.background(QrColors.qrBackground, qrFrame), 14.0F);
                    BoxLayoutPolicy qrBoxPolicy = BoxPolicies.boxPolicy(centerAlignment, false);
                    int qrBoxKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap qrBoxLocals = composer.currentLocals();
                    UiModifier qrBoxContent = ModifierSupport.materialize(composer, qrBoxModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdates.set(composer, setMeasurePolicy, qrBoxPolicy);
                    NodeUpdates.set(composer, setLocals, qrBoxLocals);
                    NodeHelpers.setKeyAndCheck(qrBoxKeyHash, composer, setKeyHash, composer, nodeCheck);
                    NodeUpdates.set(composer, setModifier, qrBoxContent);
                    // A null address shows the "no Wi-Fi" text instead of a QR code. The two
                    // branches use different group keys so their remembered slots never mix.
                    String address = (String)urlState.getValue();
                    EmptyMarker empty = ComposerConstants.empty;
                    if (address != null) {
                        composer.startReplaceGroup(2071709361);
                        boolean addressChanged = composer.changed(address);
                        Object cachedBitmap = composer.rememberedValue();
                        // The QR bitmap is rebuilt only when the address changes or nothing is
                        // remembered yet, so recompositions for loading or errors reuse it. The
                        // bitmap slot must stay ahead of the painter slot, because remembered
                        // values are read in slot order.
                        if (addressChanged || cachedBitmap == empty) {
                            cachedBitmap = QrImages.qrBitmap(address);
                            composer.updateRememberedValue(cachedBitmap);
                        }

                        BitmapImage bitmap = (BitmapImage)cachedBitmap;
                        boolean bitmapChanged = composer.changed(bitmap);
                        Object cachedPainter = composer.rememberedValue();
                        // The painter is keyed on the bitmap instance, so it is rebuilt exactly
                        // when a new bitmap is generated.
                        if (bitmapChanged || cachedPainter == empty) {
                            int width = bitmap.bitmap.getWidth();
                            int height = bitmap.bitmap.getHeight();
                            // width and height packed into one long
                            ImagePainter painter = new ImagePainter(bitmap, (long)width << 32 | height & 0xffffffffL);
                            cachedPainter = painter;
                            painter.pixelPerfect = true;
                            composer.updateRememberedValue(cachedPainter);
                        }

                        QrImages.image((ImagePainter)cachedPainter, fillMaxSize, composer, 440);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(2071712790);
                        Texts.text(
                            "Нет Wi-Fi",
                            null,
                            QrColors.qrText,
                            UiUnits.sp(16),
                            null,
                            null,
                            0L,
                            new TextAlignment(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24966,
                            0,
                            261098
                        );
                        composer.end(false);
                    }

                    // Closes the QR box. The spacer and caption that follow belong to the QR
                    // column.
                    composer.end(true);
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 12.0F));
                    String addressText = (String)urlState.getValue();
                    Texts.text(
                        addressText != null
                            ? StringUtils.substringBefore(addressText.startsWith("http://") ? addressText.substring(7) : addressText, '/')
                            : "Подключите телевизор к Wi-Fi или кабелю",
                        null,
                        AppColors.textMuted,
                        UiUnits.sp(13),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24576,
                        0,
                        262122
                    );
                    // Closes the QR column. The panel column follows as the row's second child.
                    composer.end(true);
                    UiModifier panelModifier = Modifiers.width(panelWidth);
                    ColumnLayoutPolicy panelPolicy = ColumnPolicies.columnPolicy(top, Alignments.panelAlignment, composer, 0);
                    int panelKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap panelLocals = composer.currentLocals();
                    UiModifier panelContent = ModifierSupport.materialize(composer, panelModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdates.set(composer, setMeasurePolicy, panelPolicy);
                    NodeUpdates.set(composer, setLocals, panelLocals);
                    NodeHelpers.setKeyAndCheck(panelKeyHash, composer, setKeyHash, composer, nodeCheck);
                    NodeUpdates.set(composer, setModifier, panelContent);
                    // Uses the same emblem as the kind 1 layout, at 64 instead of 96, driven by
                    // loadingState.
                    Logo.emblem(64.0F, 0L, (Boolean)loadingState.getValue(), false, null, composer, 6, 26);
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 16.0F));
                    Texts.text(
                        "Подключите телевизор",
                        null,
                        AppColors.textPrimary,
                        UiUnits.sp(30),
                        FontWeights.heavy,
                        null,
                        UiUnits.spOf(-0.6),
                        null,
                        UiUnits.sp(34),
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597446,
                        48,
                        259754
                    );
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 18.0F));
                    // The step rows sit in their own replace group so the list can change length
                    // without shifting the slots that follow it.
                    composer.startReplaceGroup(-641995546);
                    Iterator steps = CollectionsKt.listOf(new String[]{
                        "Телефон — в той же Wi-Fi, что и телевизор",
                        "Наведите камеру телефона на QR-код",
                        "Вставьте ссылку dara:// и нажмите «Отправить»"
                    }).iterator();
                    // Steps are numbered from 1, and index only drives the badge label.
                    int index = 0;
                    while (steps.hasNext()) {
                        Object step = steps.next();
                        int number = index + 1;
                        // index turns negative only after int overflow, which three items never
                        // reach. The throw null ends the branch without falling through.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        String stepText = (String)step;
                        UiModifier stepModifier = ObjectUtils.paddingAxes(emptyModifier, 0.0F, 5.0F, 1);
                        RowLayoutPolicy stepPolicy = RowPolicies.rowPolicy(LayoutSupport.start, rowAlignment, composer, 48);
                        int stepKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap stepLocals = composer.currentLocals();
                        UiModifier stepContent = ModifierSupport.materialize(composer, stepModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }

                        NodeUpdates.set(composer, setMeasurePolicy, stepPolicy);
                        NodeUpdates.set(composer, setLocals, stepLocals);
                        NodeUpdates.setKey(composer, stepKeyHash, setKeyHash);
                        NodeUpdates.runNodeCheck(composer, nodeCheck);
                        NodeUpdates.set(composer, setModifier, stepContent);
                        UiModifier badgeFrame = LayoutSupport.clip(Modifiers.size(emptyModifier, 26.0F), Shapes.circle);
                        UiModifier badgeModifier = Modifiers.background(AppColors.badge, badgeFrame);
                        BoxLayoutPolicy badgePolicy = BoxPolicies.boxPolicy(centerAlignment, false);
                        int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap badgeLocals = composer.currentLocals();
                        UiModifier badgeContent = ModifierSupport.materialize(composer, badgeModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }

                        NodeUpdates.set(composer, setMeasurePolicy, badgePolicy);
                        NodeUpdates.set(composer, setLocals, badgeLocals);
                        NodeHelpers.setKeyAndCheck(badgeKeyHash, composer, setKeyHash, composer, nodeCheck);
                        NodeUpdates.set(composer, setModifier, badgeContent);
                        Texts.text(
                            String.valueOf(number),
                            null,
                            AppColors.textPrimary,
                            UiUnits.sp(13),
                            FontWeights.heavy,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            1597440,
                            0,
                            262058
                        );
                        // Closes the badge box. The end after the step text closes the step row.
                        composer.end(true);
                        UiUnits.spacer(composer, Modifiers.width(12.0F));
                        Texts.text(
                            stepText,
                            null,
                            AppColors.textSecondary,
                            UiUnits.sp(15),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24576,
                            0,
                            262122
                        );
                        composer.end(true);
                        index = number;
                    }

                    // Closes the replace group opened before the loop.
                    composer.end(false);
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 22.0F));
                    long mutedColor = AppColors.textMuted;
                    Texts.text(
                        "Или наберите пультом — хватит 22 символов после dara://c1/",
                        null,
                        mutedColor,
                        UiUnits.sp(13),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24582,
                        0,
                        262122
                    );
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 8.0F));
                    RowLayoutPolicy inputRowPolicy = RowPolicies.rowPolicy(
                        new SpacedArrangement(10.0F, true, new ArrangementAlignment((byte)1)), rowAlignment, composer, 54
                    );
                    int inputRowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap inputRowLocals = composer.currentLocals();
                    UiModifier inputRowContent = ModifierSupport.materialize(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdates.set(composer, setMeasurePolicy, inputRowPolicy);
                    NodeUpdates.set(composer, setLocals, inputRowLocals);
                    NodeUpdates.setKey(composer, inputRowKeyHash, setKeyHash);
                    NodeUpdates.runNodeCheck(composer, nodeCheck);
                    NodeUpdates.set(composer, setModifier, inputRowContent);
                    // A weight of 1 lets the field take whatever row width is left after the
                    // 120-wide button and the 10 gap.
                    UiModifier fieldFrame = LayoutSupport.clip(Modifiers.height(new WeightModifier(1.0F, true), 52.0F), Shapes.rounded(14.0F));
                    long surfaceColor = AppColors.surface;
                    UiModifier fieldBackground = Modifiers.background(surfaceColor, fieldFrame);
                    // When not filled the border takes the surface color. It stays 2 wide but
                    // invisible, so the field does not shift when linkFilled changes.
                    long borderColor = linkFilled ? AppColors.textPrimary : surfaceColor;
                    RoundedShape borderShape = Shapes.rounded(14.0F);
                    ColorBrush borderBrush = new ColorBrush(borderColor);
                    UiModifier fieldModifier = ObjectUtils.paddingAxes(fieldBackground.then(new BorderModifier(2.0F, borderBrush, borderShape)), 14.0F, 0.0F, 2);
                    BoxLayoutPolicy fieldPolicy = BoxPolicies.boxPolicy(Alignments.fieldAlignment, false);
                    int fieldKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap fieldLocals = composer.currentLocals();
                    UiModifier fieldContent = ModifierSupport.materialize(composer, fieldModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdates.set(composer, setMeasurePolicy, fieldPolicy);
                    NodeUpdates.set(composer, setLocals, fieldLocals);
                    NodeHelpers.setKeyAndCheck(fieldKeyHash, composer, setKeyHash, composer, nodeCheck);
                    NodeUpdates.set(composer, setModifier, fieldContent);
                    // The placeholder is emitted in the same box before the field, and only while
                    // the typed link is empty. The empty else group keeps the group structure the
                    // same on both paths.
                    if (((String)linkState.getValue()).length() == 0) {
                        composer.startReplaceGroup(1214957085);
                        Texts.text(
                            "dara://c1/…",
                            null,
                            mutedColor,
                            UiUnits.sp(15),
                            null,
                            FontFamilies.mono,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24582,
                            0,
                            261994
                        );
                    } else {
                        composer.startReplaceGroup(-990951459);
                    }

                    composer.end(false);
                    String link = (String)linkState.getValue();
                    long textColor = AppColors.textPrimary;
                    FieldTextStyle fieldStyle = new FieldTextStyle(textColor, UiUnits.sp(15), null, 0L, 0, 0L, 16777180);
                    ColorBrush cursorBrush = new ColorBrush(textColor);
                    UiModifier fieldWidth = Modifiers.fillMaxWidth(emptyModifier, 1.0F);
                    // The setter is remembered with no key, so the one made on first composition
                    // stays for this slot.
                    Object onLinkChange = composer.rememberedValue();
                    if (onLinkChange == empty) {
                        onLinkChange = new TextStateSetter(linkState, (byte)0);
                        composer.updateRememberedValue(onLinkChange);
                    }

                    TextFields.basicField(
                        link,
                        (Function1)onLinkChange,
                        fieldWidth,
                        false,
                        fieldStyle,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        cursorBrush,
                        null,
                        composer,
                        100663728
                    );
                    composer.end(true);
                    UiModifier buttonModifier = Modifiers.width(120.0F);
                    BoxLayoutPolicy buttonPolicy = BoxPolicies.boxPolicy(Alignments.buttonAlignment, false);
                    int buttonKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap buttonLocals = composer.currentLocals();
                    UiModifier buttonContent = ModifierSupport.materialize(composer, buttonModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdates.set(composer, setMeasurePolicy, buttonPolicy);
                    NodeUpdates.set(composer, setLocals, buttonLocals);
                    NodeHelpers.setKeyAndCheck(buttonKeyHash, composer, setKeyHash, composer, nodeCheck);
                    NodeUpdates.set(composer, setModifier, buttonContent);
                    String buttonLabel;
                    // While loading, the label becomes "…" and the button is disabled. It is
                    // enabled only when linkFilled is also true.
                    if (((Boolean)loadingState.getValue()).booleanValue()) {
                        buttonLabel = "…";
                    } else {
                        buttonLabel = "Готово";
                    }

                    boolean buttonEnabled = linkFilled && !((Boolean)loadingState.getValue()).booleanValue();
                    // Rebuilt when viewModel is a different instance. linkState is not a key.
                    boolean actionChanged = composer.changedInstance(viewModel);
                    Object onSubmit = composer.rememberedValue();
                    if (actionChanged || onSubmit == empty) {
                        onSubmit = new SubmitAction(viewModel, linkState, (byte)0);
                        composer.updateRememberedValue(onSubmit);
                    }

                    ComposeHelpers.PrimaryButton(
                        buttonLabel, buttonEnabled, (Function0)onSubmit, composer, 0, 0
                    );
                    // Closes the button box, then the input row.
                    composer.end(true);
                    composer.end(true);
                    // The error state is read twice, and getClass throws if the second read
                    // returns null. Nothing is shown while it is null.
                    if ((String)errorState.getValue() != null) {
                        composer.startReplaceGroup(1574672829);
                        String errorText = (String)errorState.getValue();
                        errorText.getClass();
                        Texts.text(
                            errorText,
                            ObjectUtils.paddingSides(emptyModifier, 0.0F, 10.0F, 0.0F, 13),
                            AppColors.error,
                            UiUnits.sp(14),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24624,
                            0,
                            262120
                        );
                    } else {
                        composer.startReplaceGroup(1574755475);
                    }

                    composer.end(false);
                    // Closes the panel column, then the outer row opened at the start.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default -> {
                // Any kind other than 0 lands here, so payload must be a Context and the scope a
                // ColumnArea.
                ColumnArea column = (ColumnArea)scopeArg;
                Context context = (Context)payload;
                UiComposer composer = (UiComposer)composerArg;
                int changed = (Integer)changedArg;
                column.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(column) ? 4 : 2;
                }

                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 40.0F));
                    Logo.emblem(96.0F, 0L, (Boolean)loadingState.getValue(), false, null, composer, 6, 26);
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 18.0F));
                    long titleColor = AppColors.textPrimary;
                    Texts.text(
                        "Добро пожаловать",
                        null,
                        titleColor,
                        UiUnits.sp(28),
                        FontWeights.bold,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597446,
                        0,
                        262058
                    );
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 8.0F));
                    Texts.text(
                        "Вставьте ссылку от продавца — она начинается с dara://",
                        null,
                        AppColors.textSubtle,
                        UiUnits.sp(15),
                        null,
                        null,
                        0L,
                        new TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24582,
                        0,
                        261098
                    );
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 28.0F));
                    UiModifier fieldModifier = LayoutSupport.clip(
                        Modifiers.height(Modifiers.fillMaxWidth(emptyModifier, 1.0F), 56.0F), Shapes.rounded(14.0F)
                    );
                    long surfaceColor = AppColors.surface;
                    fieldModifier = Modifiers.background(surfaceColor, fieldModifier);
                    long borderColor = linkFilled ? AppColors.accent : surfaceColor;
                    RoundedShape borderShape = Shapes.rounded(14.0F);
                    ColorBrush borderBrush = new ColorBrush(borderColor);
                    fieldModifier = ObjectUtils.paddingAxes(fieldModifier.then(new BorderModifier(2.0F, borderBrush, borderShape)), 16.0F, 0.0F, 2);
                    BoxLayoutPolicy fieldPolicy = BoxPolicies.boxPolicy(Alignments.fieldAlignment, false);
                    int fieldKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap fieldLocals = composer.currentLocals();
                    fieldModifier = ModifierSupport.materialize(composer, fieldModifier);
                    NodeFactory nodeFactory = UiNodeSetters.nodeFactory;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeUpdates.set(composer, UiNodeSetters.setMeasurePolicy, fieldPolicy);
                    NodeUpdates.set(composer, UiNodeSetters.setLocals, fieldLocals);
                    NodeUpdates.setKey(composer, fieldKeyHash, UiNodeSetters.setKeyHash);
                    NodeUpdates.runNodeCheck(composer, UiNodeSetters.nodeCheck);
                    NodeUpdates.set(composer, UiNodeSetters.setModifier, fieldModifier);
                    // urlState must hold a non-null String here, because its length decides
                    // whether the placeholder appears.
                    if (((String)urlState.getValue()).length() == 0) {
                        composer.startReplaceGroup(2009185385);
                        Texts.text(
                            "dara://c1/…",
                            null,
                            AppColors.textMuted,
                            UiUnits.sp(15),
                            null,
                            FontFamilies.mono,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24582,
                            0,
                            261994
                        );
                    } else {
                        composer.startReplaceGroup(-2139677935);
                    }

                    composer.end(false);
                    String link = (String)urlState.getValue();
                    // Typed text uses the title color, while the cursor and the highlighted border
                    // use the accent color.
                    FieldTextStyle fieldStyle = new FieldTextStyle(titleColor, UiUnits.sp(15), null, 0L, 0, 0L, 16777180);
                    ColorBrush cursorBrush = new ColorBrush(AppColors.accent);
                    UiModifier fieldWidth = Modifiers.fillMaxWidth(emptyModifier, 1.0F);
                    Object onLinkChange = composer.rememberedValue();
                    EmptyMarker empty = ComposerConstants.empty;
                    if (onLinkChange == empty) {
                        onLinkChange = new TextStateSetter(urlState, (byte)1);
                        composer.updateRememberedValue(onLinkChange);
                    }

                    TextFields.basicField(
                        link,
                        (Function1)onLinkChange,
                        fieldWidth,
                        false,
                        fieldStyle,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        cursorBrush,
                        null,
                        composer,
                        100663728
                    );
                    // Closes the field box. The paste button sits below it in the column.
                    composer.end(true);
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 12.0F));
                    // Rebuilt only when the Context instance changes. urlState is captured when
                    // the action is created.
                    boolean contextChanged = composer.changedInstance(context);
                    Object onPaste = composer.rememberedValue();
                    if (contextChanged || onPaste == empty) {
                        onPaste = new PasteAction(context, urlState, (byte)0);
                        composer.updateRememberedValue(onPaste);
                    }

                    ComposeHelpers.SecondaryButton(
                        "Вставить из буфера",
                        0L,
                        (Function0)onPaste,
                        composer,
                        6,
                        2
                    );
                    if ((String)errorState.getValue() != null) {
                        composer.startReplaceGroup(-239122972);
                        String errorText = (String)errorState.getValue();
                        errorText.getClass();
                        Texts.text(
                            errorText,
                            ObjectUtils.paddingSides(emptyModifier, 0.0F, 8.0F, 0.0F, 13),
                            AppColors.error,
                            UiUnits.sp(14),
                            null,
                            null,
                            0L,
                            new TextAlignment(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24624,
                            0,
                            261096
                        );
                    } else {
                        composer.startReplaceGroup(-239012457);
                    }

                    composer.end(false);
                    // This weighted spacer, at least 24 high, takes the leftover height and pushes
                    // the button and the note below it to the bottom of the column.
                    UiUnits.spacer(composer, Modifiers.heightIn(ColumnArea.weighted(column), 24.0F, Float.NaN));
                    String buttonLabel;
                    if (((Boolean)loadingState.getValue()).booleanValue()) {
                        buttonLabel = "Проверяю…";
                    } else {
                        buttonLabel = "Готово";
                    }

                    // Follows the same rule as the kind 0 button: enabled only when linkFilled
                    // and not loading.
                    boolean buttonEnabled = linkFilled && !((Boolean)loadingState.getValue()).booleanValue();
                    boolean actionChanged = composer.changedInstance(viewModel);
                    Object onSubmit = composer.rememberedValue();
                    if (actionChanged || onSubmit == empty) {
                        onSubmit = new SubmitAction(viewModel, urlState, (byte)1);
                        composer.updateRememberedValue(onSubmit);
                    }

                    ComposeHelpers.PrimaryButton(
                        buttonLabel, buttonEnabled, (Function0)onSubmit, composer, 0, 0
                    );
                    UiUnits.spacer(composer, Modifiers.height(emptyModifier, 10.0F));
                    Texts.text(
                        "Ссылка зашифрована: открыть её можно только в приложении Dara. Подписка привяжется к этому телефону.",
                        null,
                        AppColors.textMuted,
                        UiUnits.spOf(12.5),
                        null,
                        null,
                        0L,
                        new TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24582,
                        0,
                        261098
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
