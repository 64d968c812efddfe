/*
 * Draws the two sign-in layouts as one composable lambda, with kind choosing the layout. Kind 0 is
 * a row with a QR column and an instructions panel, both sized from the BoxWithConstraints scope.
 * Kind 1 is a single column for entering a link by hand. Both layouts read the loading, error and
 * typed-link states, hand a remembered TextStateSetter to the text field, and hand a remembered
 * SubmitAction to the primary button. Every layout node is opened and closed through the composer
 * in strict nesting order. Conditional parts sit in replace groups, so both branches leave the
 * slot table at the same depth.
 */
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
     * Its type follows kind: for kind 0 it is the MutableState holding the typed link, and for
     * kind 1 the Context used for pasting. invoke casts it without checking.
     */
    public final Object payload;
    /**
     * Passed to SubmitAction, and a different instance causes the remembered submit action to be
     * rebuilt.
     */
    public final VpnViewModel viewModel;
    /**
     * Must hold a non-null Boolean, because it is unboxed for the emblem, the button label and the
     * enabled flag.
     */
    public final State loadingState;
    /**
     * For kind 0 this holds the address shown as a QR code and may be null. For kind 1 it holds
     * the link being typed and must be a non-null String, because its length is read.
     */
    public final MutableState urlState;
    /**
     * Holds the error text or null, and is read in both layouts to decide whether an error line
     * appears.
     */
    public final State errorState;

    /**
     * Builds the kind 0 layout. payload becomes the typed-link state, so its value must be a
     * non-null String. urlState may hold null to mean there is no network address.
     */
    public LoginScreenContent(MutableState urlState, MutableState loadingState, boolean linkFilled, MutableState payload, VpnViewModel viewModel, MutableState errorState) {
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
    public LoginScreenContent(boolean linkFilled, Context payload, VpnViewModel viewModel, MutableState loadingState, MutableState urlState, MutableState errorState) {
        // The two constructors take similar values in different orders, so callers must pick the
        // overload that matches the layout they want.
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
        // The base for every modifier below that has no other parent modifier.
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        switch(kind) {
            case 0 -> {
                // Used for the placeholder check, the field text, the change setter and
                // SubmitAction in this layout.
                MutableState linkState = (MutableState)payload;
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope)scopeArg;
                Composer composer = (Composer)composerArg;
                // The flags arrive boxed, and the cast unboxes them into a local copy that the
                // scope check may update.
                int changed = (Integer)changedArg;
                BiasAlignment centerAlignment = Alignments.Center;
                VerticalAlignment rowAlignment = Alignments.CenterVertically;
                // getClass throws at once on a null scope, before any group is opened.
                scope.getClass();
                // When the two low flag bits (mask 6) carry no information, the scope is compared:
                // 4 marks it changed and 2 marks it unchanged.
                if ((changed & 6) == 0) {
                    // With changed 16 and an unchanged scope the flags become 18, so shouldExecute
                    // gets false as its second argument. With changed 0 they become 2, and the
                    // body runs.
                    changed |= composer.changed(scope) ? 4 : 2;
                }

                // The body runs when bit 0 forces it, or when the flags under mask 19 differ from
                // 18, meaning the scope is not known to be unchanged. Otherwise skipToGroupEnd
                // keeps the previous output.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // QR code: 56% of the height, at most 300; panel: remaining width minus paddings and spacing (168), at most 440
                    float qrSize = ((Dp)ComposeHelpers.minOf(new Dp(scope.maxHeight() * 0.56F), new Dp(300.0F))).value;
                    // Worked example: an 800 by 480 area gives a 268.8 QR code (480 × 0.56, under
                    // 300) and a 363.2 panel (800 − 268.8 − 168, under 440). The 168 is 56 of
                    // padding on each side plus the 56 gap between the two columns.
                    float panelWidth = ((Dp)ComposeHelpers.minOf(new Dp(scope.maxWidth() - qrSize - 168.0F), new Dp(440.0F))).value;
                    // Used both as the base of the outer row's padding and as the size of the QR
                    // image.
                    FillElement fillMaxSize = Modifiers.fillMaxSize;
                    // The 56 side padding here is part of the 168 subtracted when the panel width
                    // is worked out.
                    Modifier rowModifier = Modifiers.paddingSymmetric(fillMaxSize, 56.0F, 36.0F);
                    HorizontalAlignment columnAlignment = Alignments.CenterHorizontally;
                    // Children are spaced 56 apart, the gap counted in the panel width, and
                    // centered vertically.
                    RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(
                        new SpacedArrangement(56.0F, true, new SpacingAlignment((byte)2)), rowAlignment, composer, 54
                    );
                    // The key hash, locals and materialized modifier are read before the node is
                    // opened, in the same order for every node below.
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
                    Modifier rowContent = Modifiers.materialize(composer, rowModifier);
                    // One constructor serves every node in this layout; nodes differ only in
                    // measure policy and modifier.
                    NodeConstructor nodeFactory = LayoutNode.constructor;
                    // Every node follows the same order: start a reusable node, create it on first
                    // insertion or reuse the existing one, then set measure policy, locals, key
                    // hash, node check and modifier. A matching composer.endGroup(true) closes it, and
                    // reordering or dropping an end misaligns every node after it.
                    composer.startReusableNode();
                    // inserting is true on the first composition of this position, when no node
                    // exists yet to reuse.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    NodeSetter setMeasurePolicy = LayoutNode.setMeasurePolicy;
                    Updater.set(composer, setMeasurePolicy, rowPolicy);
                    NodeSetter setLocals = LayoutNode.setCompositionLocalMap;
                    Updater.set(composer, setLocals, rowLocals);
                    NodeSetter setKeyHash = LayoutNode.setCompositeKeyHash;
                    Updater.setKeyHash(composer, rowKeyHash, setKeyHash);
                    UpdateHandler nodeCheck = LayoutNode.applyOnDeactivated;
                    Updater.apply(composer, nodeCheck);
                    NodeSetter setModifier = LayoutNode.setModifier;
                    Updater.set(composer, setModifier, rowContent);
                    VerticalArrangement top = Arrangements.top;
                    // The QR column stacks its children from the top and centers them
                    // horizontally.
                    ColumnMeasurePolicy qrColumnPolicy = ColumnPolicies.columnMeasurePolicy(top, columnAlignment, composer, 48);
                    int qrColumnKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap qrColumnLocals = composer.currentCompositionLocalMap();
                    // The QR column has no modifier of its own, so it sizes to its content.
                    Modifier qrColumnContent = Modifiers.materialize(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, setMeasurePolicy, qrColumnPolicy);
                    Updater.set(composer, setLocals, qrColumnLocals);
                    // Does the same key-hash and node-check steps as the row above, combined in
                    // one helper.
                    Updater.setKeyHashAndApply(qrColumnKeyHash, composer, setKeyHash, composer, nodeCheck);
                    Updater.set(composer, setModifier, qrColumnContent);
                    // A square of qrSize with 20-radius corners. The 14 padding applied after the
                    // background keeps a margin of background around the code.
                    Modifier qrFrame = Modifiers.clip(Modifiers.size(emptyModifier, qrSize), Shapes.RoundedCornerShape(20.0F));
                    Modifier qrBoxModifier = Modifiers.padding(Modifiers.background(QrColors.qrBackground, qrFrame), 14.0F);
                    // Centers either the QR image or the no-network text inside the box.
                    BoxMeasurePolicy qrBoxPolicy = Boxes.boxMeasurePolicy(centerAlignment, false);
                    int qrBoxKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap qrBoxLocals = composer.currentCompositionLocalMap();
                    Modifier qrBoxContent = Modifiers.materialize(composer, qrBoxModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, setMeasurePolicy, qrBoxPolicy);
                    Updater.set(composer, setLocals, qrBoxLocals);
                    Updater.setKeyHashAndApply(qrBoxKeyHash, composer, setKeyHash, composer, nodeCheck);
                    Updater.set(composer, setModifier, qrBoxContent);
                    // A null address shows the "no Wi-Fi" text instead of a QR code. The two
                    // branches use different group keys so their remembered slots never mix.
                    String address = (String)urlState.getValue();
                    EmptySlot empty = Slots.EMPTY;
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

                        // This slot only ever receives qrBitmap's result, so the cast holds.
                        BitmapImage bitmap = (BitmapImage)cachedBitmap;
                        boolean bitmapChanged = composer.changed(bitmap);
                        Object cachedPainter = composer.rememberedValue();
                        // The painter is keyed on the bitmap instance, so it is rebuilt exactly
                        // when a new bitmap is generated.
                        if (bitmapChanged || cachedPainter == empty) {
                            // Width goes to the high 32 bits and height to the low 32; for
                            // example, a 300 by 200 bitmap gives 1288490189000.
                            int width = bitmap.bitmap.getWidth();
                            int height = bitmap.bitmap.getHeight();
                            // width and height packed into one long
                            ImagePainter painter = new ImagePainter(bitmap, (long)width << 32 | height & 0xffffffffL);
                            cachedPainter = painter;
                            // Set before the painter is remembered, so the stored painter always
                            // carries it.
                            painter.pixelPerfect = true;
                            composer.updateRememberedValue(cachedPainter);
                        }

                        // The image fills the padded QR box.
                        QrImages.image((ImagePainter)cachedPainter, fillMaxSize, composer, 440);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(2071712790);
                        // Shown in place of the QR code while there is no address; the caption
                        // below tells the user how to connect.
                        Texts.text(
                            "Нет Wi-Fi",
                            null,
                            QrColors.qrText,
                            Units.sp(16),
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
                        composer.endGroup(false);
                    }

                    // Closes the QR box. The spacer and caption that follow belong to the QR
                    // column.
                    composer.endGroup(true);
                    // 12 of space between the QR box and its caption.
                    Units.spacer(composer, Modifiers.height(emptyModifier, 12.0F));
                    String addressText = (String)urlState.getValue();
                    Texts.text(
                        addressText != null
                            ? StringUtils.substringBefore(addressText.startsWith("http://") ? addressText.substring(7) : addressText, '/')
                            : "Подключите телевизор к Wi-Fi или кабелю",
                        null,
                        AppColors.textMuted,
                        Units.sp(13),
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
                    composer.endGroup(true);
                    // The panel's width is fixed to panelWidth, which already leaves room for the
                    // QR column, the padding and the gap.
                    Modifier panelModifier = Modifiers.width(panelWidth);
                    // Panel children are laid out from the top and aligned to the start edge.
                    ColumnMeasurePolicy panelPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.Start, composer, 0);
                    int panelKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap panelLocals = composer.currentCompositionLocalMap();
                    Modifier panelContent = Modifiers.materialize(composer, panelModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, setMeasurePolicy, panelPolicy);
                    Updater.set(composer, setLocals, panelLocals);
                    Updater.setKeyHashAndApply(panelKeyHash, composer, setKeyHash, composer, nodeCheck);
                    Updater.set(composer, setModifier, panelContent);
                    // Uses the same emblem as the kind 1 layout, at 64 instead of 96, driven by
                    // loadingState.
                    Logo.emblem(64.0F, 0L, (Boolean)loadingState.getValue(), false, null, composer, 6, 26);
                    Units.spacer(composer, Modifiers.height(emptyModifier, 16.0F));
                    Texts.text(
                        "Подключите телевизор",
                        null,
                        AppColors.textPrimary,
                        Units.sp(30),
                        FontWeight.Black,
                        null,
                        Units.spOf(-0.6),
                        null,
                        Units.sp(34),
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
                    Units.spacer(composer, Modifiers.height(emptyModifier, 18.0F));
                    // The step rows sit in their own replace group so the list can change length
                    // without shifting the slots that follow it.
                    composer.startReplaceGroup(-641995546);
                    // The three step strings are fixed, so the loop always emits three rows
                    // numbered 1 to 3.
                    Iterator steps = CollectionsKt.listOf(new String[]{
                        "Телефон — в той же Wi-Fi, что и телевизор",
                        "Наведите камеру телефона на QR-код",
                        "Вставьте ссылку dara:// и нажмите «Отправить»"
                    }).iterator();
                    // Steps are numbered from 1, and index only drives the badge label.
                    int index = 0;
                    // Each pass emits one row: a numbered badge, 12 of space, then the step text.
                    while (steps.hasNext()) {
                        Object step = steps.next();
                        // For the first step, index 0 gives the badge label 1.
                        int number = index + 1;
                        // index turns negative only after int overflow, which three items never
                        // reach. The throw null ends the branch without falling through.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        // The list holds only Strings, so this cast cannot fail.
                        String stepText = (String)step;
                        Modifier stepModifier = Modifiers.paddingAxes(emptyModifier, 0.0F, 5.0F, 1);
                        // Each step row places its badge and text from the start edge, centered
                        // vertically.
                        RowMeasurePolicy stepPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, rowAlignment, composer, 48);
                        int stepKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap stepLocals = composer.currentCompositionLocalMap();
                        Modifier stepContent = Modifiers.materialize(composer, stepModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }

                        Updater.set(composer, setMeasurePolicy, stepPolicy);
                        Updater.set(composer, setLocals, stepLocals);
                        Updater.setKeyHash(composer, stepKeyHash, setKeyHash);
                        Updater.apply(composer, nodeCheck);
                        Updater.set(composer, setModifier, stepContent);
                        // A 26 circle in the badge color behind the step number.
                        Modifier badgeFrame = Modifiers.clip(Modifiers.size(emptyModifier, 26.0F), Shapes.CircleShape);
                        Modifier badgeModifier = Modifiers.background(AppColors.badge, badgeFrame);
                        BoxMeasurePolicy badgePolicy = Boxes.boxMeasurePolicy(centerAlignment, false);
                        int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap badgeLocals = composer.currentCompositionLocalMap();
                        Modifier badgeContent = Modifiers.materialize(composer, badgeModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }

                        Updater.set(composer, setMeasurePolicy, badgePolicy);
                        Updater.set(composer, setLocals, badgeLocals);
                        Updater.setKeyHashAndApply(badgeKeyHash, composer, setKeyHash, composer, nodeCheck);
                        Updater.set(composer, setModifier, badgeContent);
                        Texts.text(
                            String.valueOf(number),
                            null,
                            AppColors.textPrimary,
                            Units.sp(13),
                            FontWeight.Black,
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
                        composer.endGroup(true);
                        // 12 of space between the badge and the step text.
                        Units.spacer(composer, Modifiers.width(12.0F));
                        Texts.text(
                            stepText,
                            null,
                            AppColors.textSecondary,
                            Units.sp(15),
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
                        composer.endGroup(true);
                        // index advances only after the row is emitted, so the next row shows the
                        // next number.
                        index = number;
                    }

                    // Closes the replace group opened before the loop.
                    composer.endGroup(false);
                    Units.spacer(composer, Modifiers.height(emptyModifier, 22.0F));
                    // Also used for the placeholder inside the field below.
                    long mutedColor = AppColors.textMuted;
                    // The hint matches DeepLinks.extractPayload, which accepts 22 key characters
                    // on their own as a code.
                    Texts.text(
                        "Или наберите пультом — хватит 22 символов после dara://c1/",
                        null,
                        mutedColor,
                        Units.sp(13),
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
                    Units.spacer(composer, Modifiers.height(emptyModifier, 8.0F));
                    // The input row spaces the field and the button 10 apart and centers them
                    // vertically.
                    RowMeasurePolicy inputRowPolicy = RowPolicies.rowMeasurePolicy(
                        new SpacedArrangement(10.0F, true, new SpacingAlignment((byte)1)), rowAlignment, composer, 54
                    );
                    int inputRowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap inputRowLocals = composer.currentCompositionLocalMap();
                    Modifier inputRowContent = Modifiers.materialize(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, setMeasurePolicy, inputRowPolicy);
                    Updater.set(composer, setLocals, inputRowLocals);
                    Updater.setKeyHash(composer, inputRowKeyHash, setKeyHash);
                    Updater.apply(composer, nodeCheck);
                    Updater.set(composer, setModifier, inputRowContent);
                    // A weight of 1 lets the field take whatever row width is left after the
                    // 120-wide button and the 10 gap.
                    Modifier fieldFrame = Modifiers.clip(Modifiers.height(new WeightModifier(1.0F, true), 52.0F), Shapes.RoundedCornerShape(14.0F));
                    // Fills the field and also serves as the border color when linkFilled is
                    // false.
                    long surfaceColor = AppColors.surface;
                    Modifier fieldBackground = Modifiers.background(surfaceColor, fieldFrame);
                    // When not filled the border takes the surface color. It stays 2 wide but
                    // invisible, so the field does not shift when linkFilled changes.
                    long borderColor = linkFilled ? AppColors.textPrimary : surfaceColor;
                    // Repeats the clip's 14 radius so the border follows the field's outline.
                    RoundedShape borderShape = Shapes.RoundedCornerShape(14.0F);
                    ColorBrush borderBrush = new ColorBrush(borderColor);
                    // The border is drawn over the background, and the padding is applied inside
                    // it.
                    Modifier fieldModifier = Modifiers.paddingAxes(fieldBackground.then(new BorderModifier(2.0F, borderBrush, borderShape)), 14.0F, 0.0F, 2);
                    // Centers the placeholder and the field text vertically at the start edge.
                    BoxMeasurePolicy fieldPolicy = Boxes.boxMeasurePolicy(Alignments.CenterStart, false);
                    int fieldKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap fieldLocals = composer.currentCompositionLocalMap();
                    Modifier fieldContent = Modifiers.materialize(composer, fieldModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, setMeasurePolicy, fieldPolicy);
                    Updater.set(composer, setLocals, fieldLocals);
                    Updater.setKeyHashAndApply(fieldKeyHash, composer, setKeyHash, composer, nodeCheck);
                    Updater.set(composer, setModifier, fieldContent);
                    // The placeholder is emitted in the same box before the field, and only while
                    // the typed link is empty. The empty else group keeps the group structure the
                    // same on both paths.
                    if (((String)linkState.getValue()).length() == 0) {
                        composer.startReplaceGroup(1214957085);
                        Texts.text(
                            "dara://c1/…",
                            null,
                            mutedColor,
                            Units.sp(15),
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

                    composer.endGroup(false);
                    // Read again for the field's value once the placeholder decision is done.
                    String link = (String)linkState.getValue();
                    long textColor = AppColors.textPrimary;
                    // Typed text uses the primary text color at 15 sp, and the cursor brush below
                    // uses the same color.
                    FieldTextStyle fieldStyle = new FieldTextStyle(textColor, Units.sp(15), null, 0L, 0, 0L, 16777180);
                    ColorBrush cursorBrush = new ColorBrush(textColor);
                    Modifier fieldWidth = Modifiers.fillMaxWidth(emptyModifier, 1.0F);
                    // The setter is remembered with no key, so the one made on first composition
                    // stays for this slot.
                    Object onLinkChange = composer.rememberedValue();
                    if (onLinkChange == empty) {
                        // Built around linkState with kind 0 and handed to the field as its change
                        // callback.
                        onLinkChange = new TextStateSetter(linkState, (byte)0);
                        composer.updateRememberedValue(onLinkChange);
                    }

                    // The field gets the current link and the remembered setter; nothing in this
                    // layout trims what is typed.
                    TextFieldUi.textField(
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
                    // Closes the field box; the button box follows as the row's second child.
                    composer.endGroup(true);
                    // The fixed 120 width is what the field's weight leaves room for.
                    Modifier buttonModifier = Modifiers.width(120.0F);
                    BoxMeasurePolicy buttonPolicy = Boxes.boxMeasurePolicy(Alignments.Center, false);
                    int buttonKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap buttonLocals = composer.currentCompositionLocalMap();
                    Modifier buttonContent = Modifiers.materialize(composer, buttonModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, setMeasurePolicy, buttonPolicy);
                    Updater.set(composer, setLocals, buttonLocals);
                    Updater.setKeyHashAndApply(buttonKeyHash, composer, setKeyHash, composer, nodeCheck);
                    Updater.set(composer, setModifier, buttonContent);
                    String buttonLabel;
                    // While loading, the label becomes "…" and the button is disabled. It is
                    // enabled only when linkFilled is also true.
                    if (((Boolean)loadingState.getValue()).booleanValue()) {
                        buttonLabel = "…";
                    } else {
                        buttonLabel = "Готово";
                    }

                    // For example, linkFilled true while loading gives a disabled button showing
                    // the ellipsis.
                    boolean buttonEnabled = linkFilled && !((Boolean)loadingState.getValue()).booleanValue();
                    // Rebuilt when viewModel is a different instance. linkState is not a key.
                    boolean actionChanged = composer.changedInstance(viewModel);
                    Object onSubmit = composer.rememberedValue();
                    if (actionChanged || onSubmit == empty) {
                        // Kind 0 of SubmitAction takes the view model and the typed-link state.
                        onSubmit = new SubmitAction(viewModel, linkState, (byte)0);
                        composer.updateRememberedValue(onSubmit);
                    }

                    ComposeHelpers.PrimaryButton(
                        buttonLabel, buttonEnabled, (Function0)onSubmit, composer, 0, 0
                    );
                    // Closes the button box, then the input row.
                    composer.endGroup(true);
                    composer.endGroup(true);
                    // The error state is read twice, and getClass throws if the second read
                    // returns null. Nothing is shown while it is null.
                    if ((String)errorState.getValue() != null) {
                        // The error line appears under the input row in the error color at 14 sp.
                        composer.startReplaceGroup(1574672829);
                        String errorText = (String)errorState.getValue();
                        errorText.getClass();
                        Texts.text(
                            errorText,
                            Modifiers.paddingSides(emptyModifier, 0.0F, 10.0F, 0.0F, 13),
                            AppColors.error,
                            Units.sp(14),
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

                    // Closes whichever replace group was opened, so both paths leave the same
                    // depth.
                    composer.endGroup(false);
                    // Closes the panel column, then the outer row opened at the start.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    // Skipping keeps everything emitted last time, including the remembered
                    // bitmap, painter and callbacks.
                    composer.skipToGroupEnd();
                }

                // Both layouts return Unit, because Function3 needs an object result.
                return Unit.INSTANCE;
            }
            default -> {
                // Any kind other than 0 lands here, so payload must be a Context and the scope a
                // ColumnScope.
                ColumnScope column = (ColumnScope)scopeArg;
                Context context = (Context)payload;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                // getClass throws at once on a null scope, before any node is emitted.
                column.getClass();
                // Same flag rules as kind 0: mask 6 describes the column scope, and 18 under mask
                // 19 allows a skip.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(column) ? 4 : 2;
                }

                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // 40 of space sits above a 96 emblem, which takes the loading value as kind
                    // 0's does.
                    Units.spacer(composer, Modifiers.height(emptyModifier, 40.0F));
                    Logo.emblem(96.0F, 0L, (Boolean)loadingState.getValue(), false, null, composer, 6, 26);
                    Units.spacer(composer, Modifiers.height(emptyModifier, 18.0F));
                    // Reused as the color of the typed text in the field below.
                    long titleColor = AppColors.textPrimary;
                    // A bold 28 sp greeting heads the column.
                    Texts.text(
                        "Добро пожаловать",
                        null,
                        titleColor,
                        Units.sp(28),
                        FontWeight.Bold,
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
                    Units.spacer(composer, Modifiers.height(emptyModifier, 8.0F));
                    // A centered subtitle asks for the link the user was given and names its
                    // scheme.
                    Texts.text(
                        "Вставьте ссылку от продавца — она начинается с dara://",
                        null,
                        AppColors.textSubtle,
                        Units.sp(15),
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
                    Units.spacer(composer, Modifiers.height(emptyModifier, 28.0F));
                    // Unlike kind 0, the field spans the column's full width at 56 high.
                    Modifier fieldModifier = Modifiers.clip(
                        Modifiers.height(Modifiers.fillMaxWidth(emptyModifier, 1.0F), 56.0F), Shapes.RoundedCornerShape(14.0F)
                    );
                    long surfaceColor = AppColors.surface;
                    fieldModifier = Modifiers.background(surfaceColor, fieldModifier);
                    // The highlighted border uses the accent color here, where kind 0 uses the
                    // primary text color.
                    long borderColor = linkFilled ? AppColors.accent : surfaceColor;
                    RoundedShape borderShape = Shapes.RoundedCornerShape(14.0F);
                    ColorBrush borderBrush = new ColorBrush(borderColor);
                    // The border goes over the background, and the padding is applied inside it.
                    fieldModifier = Modifiers.paddingAxes(fieldModifier.then(new BorderModifier(2.0F, borderBrush, borderShape)), 16.0F, 0.0F, 2);
                    BoxMeasurePolicy fieldPolicy = Boxes.boxMeasurePolicy(Alignments.CenterStart, false);
                    int fieldKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap fieldLocals = composer.currentCompositionLocalMap();
                    fieldModifier = Modifiers.materialize(composer, fieldModifier);
                    // This layout opens a single node, so the constructor and setters are read
                    // straight from LayoutNode.
                    NodeConstructor nodeFactory = LayoutNode.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, LayoutNode.setMeasurePolicy, fieldPolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, fieldLocals);
                    // Key hash and node check are set in two calls, the same steps that
                    // setKeyHashAndApply combines in kind 0.
                    Updater.setKeyHash(composer, fieldKeyHash, LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, fieldModifier);
                    // urlState must hold a non-null String here, because its length decides
                    // whether the placeholder appears.
                    if (((String)urlState.getValue()).length() == 0) {
                        // The placeholder shows only while the field is empty; the else branch
                        // opens an empty group with its own key.
                        composer.startReplaceGroup(2009185385);
                        Texts.text(
                            "dara://c1/…",
                            null,
                            AppColors.textMuted,
                            Units.sp(15),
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

                    // Closes the placeholder group on both paths before the field is emitted.
                    composer.endGroup(false);
                    String link = (String)urlState.getValue();
                    // Typed text uses the title color, while the cursor and the highlighted border
                    // use the accent color.
                    FieldTextStyle fieldStyle = new FieldTextStyle(titleColor, Units.sp(15), null, 0L, 0, 0L, 16777180);
                    ColorBrush cursorBrush = new ColorBrush(AppColors.accent);
                    Modifier fieldWidth = Modifiers.fillMaxWidth(emptyModifier, 1.0F);
                    // Remembered with no key, so the setter made on first composition keeps the
                    // urlState it was built with.
                    Object onLinkChange = composer.rememberedValue();
                    // Only compared with remembered values and never stored.
                    EmptySlot empty = Slots.EMPTY;
                    if (onLinkChange == empty) {
                        // Kind 1 of TextStateSetter, built around urlState, which is this layout's
                        // link field.
                        onLinkChange = new TextStateSetter(urlState, (byte)1);
                        composer.updateRememberedValue(onLinkChange);
                    }

                    TextFieldUi.textField(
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
                    composer.endGroup(true);
                    Units.spacer(composer, Modifiers.height(emptyModifier, 12.0F));
                    // Rebuilt only when the Context instance changes. urlState is captured when
                    // the action is created.
                    boolean contextChanged = composer.changedInstance(context);
                    Object onPaste = composer.rememberedValue();
                    if (contextChanged || onPaste == empty) {
                        // Built from the Context and the same urlState that the field displays.
                        onPaste = new PasteAction(context, urlState, (byte)0);
                        composer.updateRememberedValue(onPaste);
                    }

                    // The paste button sits under the field, ahead of any error line.
                    ComposeHelpers.SecondaryButton(
                        "Вставить из буфера",
                        0L,
                        (Function0)onPaste,
                        composer,
                        6,
                        2
                    );
                    // As in kind 0, the error line appears only while errorState holds text,
                    // inside a replace group whose key differs per branch.
                    if ((String)errorState.getValue() != null) {
                        composer.startReplaceGroup(-239122972);
                        String errorText = (String)errorState.getValue();
                        errorText.getClass();
                        Texts.text(
                            errorText,
                            Modifiers.paddingSides(emptyModifier, 0.0F, 8.0F, 0.0F, 13),
                            AppColors.error,
                            Units.sp(14),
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

                    // Closes the error group on both paths, so the weighted spacer below always
                    // sits at the same depth.
                    composer.endGroup(false);
                    // This weighted spacer, at least 24 high, takes the leftover height and pushes
                    // the button and the note below it to the bottom of the column.
                    Units.spacer(composer, Modifiers.heightIn(ColumnScope.weighted(column), 24.0F, Float.NaN));
                    String buttonLabel;
                    // While loading, the label switches to a checking message instead of the ready
                    // label.
                    if (((Boolean)loadingState.getValue()).booleanValue()) {
                        buttonLabel = "Проверяю…";
                    } else {
                        buttonLabel = "Готово";
                    }

                    // Follows the same rule as the kind 0 button: enabled only when linkFilled
                    // and not loading.
                    boolean buttonEnabled = linkFilled && !((Boolean)loadingState.getValue()).booleanValue();
                    // Rebuilt only when viewModel is a different instance, and urlState is
                    // captured when the action is built, as in kind 0.
                    boolean actionChanged = composer.changedInstance(viewModel);
                    Object onSubmit = composer.rememberedValue();
                    if (actionChanged || onSubmit == empty) {
                        // Kind 1 of SubmitAction takes the view model and urlState.
                        onSubmit = new SubmitAction(viewModel, urlState, (byte)1);
                        composer.updateRememberedValue(onSubmit);
                    }

                    ComposeHelpers.PrimaryButton(
                        buttonLabel, buttonEnabled, (Function0)onSubmit, composer, 0, 0
                    );
                    // 10 of space, then a small centered note under the button.
                    Units.spacer(composer, Modifiers.height(emptyModifier, 10.0F));
                    // The note says the link opens only in this app and ties the subscription to
                    // this phone.
                    Texts.text(
                        "Ссылка зашифрована: открыть её можно только в приложении Dara. Подписка привяжется к этому телефону.",
                        null,
                        AppColors.textMuted,
                        Units.spOf(12.5),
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
                    // Skipping keeps the previous column content, including the remembered setter,
                    // paste action and submit action.
                    composer.skipToGroupEnd();
                }

                // Returns Unit, as the kind 0 branch does.
                return Unit.INSTANCE;
            }
        }
    }
}
