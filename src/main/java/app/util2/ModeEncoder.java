/*
 * Casts objects to byte arrays and, separately, fills an EncoderRegistry with one encoder per
 * class. Three constant instances carry modes 1 to 3, and initInstance lazily adds a shared mode-0
 * instance, yet apply behaves the same for every mode. registerEncoders reads no instance state,
 * so calling it on any instance gives the same registrations. Each of the eight ClassRegistry
 * singletons in this package appears exactly once there, and their static setup runs when their
 * INSTANCE fields are first read.
 */
package app.util2;

import registry.EncoderRegistry;
import transform.Transformer;

/**
 * Implements Transformer as a plain cast; the stored mode never changes the output.
 */
public final class ModeEncoder implements Transformer {
    /**
     * Stays null until initInstance runs. Because it is public and not final, other code can also
     * assign it.
     */
    public static ModeEncoder instance;
    /**
     * Built when ModeEncoder itself is initialized, apart from initInstance; the three constants
     * differ only in the stored mode.
     */
    public static final ModeEncoder MODE_ONE = new ModeEncoder(1);
    public static final ModeEncoder MODE_TWO = new ModeEncoder(2);
    public static final ModeEncoder MODE_THREE = new ModeEncoder(3);
    /**
     * Fixed at construction: 0 for the lazily made instance, 1 to 3 for the constants, and any int
     * for instances made through the public constructor.
     */
    public final int mode;

    /**
     * Accepts any int without checks. apply sends every value except 2 to its default branch, so
     * an out-of-range mode still works.
     */
    public ModeEncoder(int mode) {
        this.mode = mode;
    }

    /**
     * Synchronized on the ModeEncoder class, so concurrent first calls create only one mode-0
     * instance.
     */
    public static synchronized void initInstance() {
        // Tested under the lock, so a second call never replaces an instance that other code may
        // already hold.
        if (instance == null) {
            instance = new ModeEncoder(0);
        }
    }

    /**
     * Returns the very object it receives, typed as byte[]. A null argument comes back as null,
     * and any non-array argument fails with ClassCastException.
     */
    @Override // Transformer
    public Object apply(Object obj) {
        // Both branches do the same cast, so the mode has no effect on the result: mode 2 takes
        // case 2, and modes 0, 1, 3 or any other value take default.
        switch (mode) {

            // Example: MODE_THREE.apply(new byte[]{1, 2}) lands here and returns that same array,
            // not a copy. Passing a String instead throws ClassCastException at this cast.
            default:
                return (byte[]) obj;
            case 2:
                return (byte[]) obj;
        }
    }

    // Registers the encoder for every record type.
    public void registerEncoders(EncoderRegistry registry) {
        // Each call hands register a Class and an encoder's INSTANCE field. Reading that field
        // first initializes the encoder class if it has not been initialized, so its static block
        // runs inside this method. If such an initializer throws, the error surfaces at that call
        // and none of the registrations after it run.
        registry.register(Record001.class, Record001Encoder.INSTANCE);
        registry.register(Record002.class, Record002Encoder.INSTANCE);
        registry.register(InterpolatorUtils.class, InterpolatorUtilsEncoder.INSTANCE);
        registry.register(Record004.class, Record004Encoder.INSTANCE);
        registry.register(Record005.class, Record005Encoder.INSTANCE);
        registry.register(Record006.class, Record006Encoder.INSTANCE);
        registry.register(Record007.class, Record007Encoder.INSTANCE);
        registry.register(DataStoreUtils.class, DataStoreUtilsEncoder.INSTANCE);
        // Record009 gets ClassRegistry4, whose encode never returns normally. Reading
        // ClassRegistry4.INSTANCE here runs its ten Strings.build calls if the class is not yet
        // initialized.
        registry.register(Record009.class, ClassRegistry4.INSTANCE);
        registry.register(Record010.class, Record010Encoder.INSTANCE);
        registry.register(ParserUtils.class, ParserUtilsEncoder.INSTANCE);
        registry.register(Record012.class, Record012Encoder.INSTANCE);
        registry.register(Record013.class, Record013Encoder.INSTANCE);
        registry.register(CoroutineUtils.class, CoroutineUtilsEncoder.INSTANCE);
        registry.register(Record015.class, Record015Encoder.INSTANCE);
        registry.register(Record016.class, Record016Encoder.INSTANCE);
        registry.register(Record017.class, Record017Encoder.INSTANCE);
        registry.register(Record018.class, Record018Encoder.INSTANCE);
        registry.register(Record019.class, Record019Encoder.INSTANCE);
        registry.register(Record020.class, Record020Encoder.INSTANCE);
        registry.register(ViewLinesKt.class, ViewLinesKtEncoder.INSTANCE);
        registry.register(Record022.class, Record022Encoder.INSTANCE);
        registry.register(ViewUtilsKt.class, ViewUtilsKtEncoder.INSTANCE);
        registry.register(LocalBroadcastUtils.class, LocalBroadcastUtilsEncoder.INSTANCE);
        registry.register(DebugFlags.class, DebugFlagsEncoder.INSTANCE);
        registry.register(Record026.class, Record026Encoder.INSTANCE);
        registry.register(BundleStringsKt.class, BundleStringsKtEncoder.INSTANCE);
        registry.register(Record028.class, Record028Encoder.INSTANCE);
        registry.register(Record029.class, Record029Encoder.INSTANCE);
        registry.register(ColorUtils.class, ColorUtilsEncoder.INSTANCE);
        registry.register(Record031.class, Record031Encoder.INSTANCE);
        registry.register(ViewMeasureUtils.class, ViewMeasureUtilsEncoder.INSTANCE);
        registry.register(PasswordDialogKt.class, PasswordDialogKtEncoder.INSTANCE);
        registry.register(Record034.class, Record034Encoder.INSTANCE);
        registry.register(Record035.class, Record035Encoder.INSTANCE);
        // The package-qualified name picks Record036 from records rather than a type named by a
        // simple name here. Its encoder, ClassRegistry7, never returns normally from encode.
        registry.register(records.Record036.class, ClassRegistry7.INSTANCE);
        registry.register(Record037.class, Record037Encoder.INSTANCE);
        registry.register(Record038.class, Record038Encoder.INSTANCE);
        registry.register(GeometryUtils.class, GeometryUtilsEncoder.INSTANCE);
        registry.register(Record040.class, Record040Encoder.INSTANCE);
        registry.register(ViewVisibilityKt.class, ViewVisibilityKtEncoder.INSTANCE);
        registry.register(Record042.class, Record042Encoder.INSTANCE);
        registry.register(Record043.class, Record043Encoder.INSTANCE);
        registry.register(Record044.class, Record044Encoder.INSTANCE);
        registry.register(Record045.class, Record045Encoder.INSTANCE);
        registry.register(AppContext.class, AppContextEncoder.INSTANCE);
        registry.register(Record047.class, Record047Encoder.INSTANCE);
        registry.register(CompatUtils.class, CompatUtilsEncoder.INSTANCE);
        // events.Record049 is written with its package for the same reason as records.Record036
        // above, and pairs with Record049Encoder.
        registry.register(events.Record049.class, Record049Encoder.INSTANCE);
        registry.register(Record050.class, Record050Encoder.INSTANCE);
        registry.register(Record051.class, Record051Encoder.INSTANCE);
        registry.register(Record052.class, Record052Encoder.INSTANCE);
        registry.register(PdfProtectKt.class, PdfProtectKtEncoder.INSTANCE);
        registry.register(Record054.class, Record054Encoder.INSTANCE);
        registry.register(Record055.class, Record055Encoder.INSTANCE);
        registry.register(Record056.class, Record056Encoder.INSTANCE);
        registry.register(Record057.class, Record057Encoder.INSTANCE);
        registry.register(Record058.class, Record058Encoder.INSTANCE);
        registry.register(StringUtils.class, StringUtilsEncoder.INSTANCE);
        registry.register(Record060.class, Record060Encoder.INSTANCE);
        registry.register(ArgumentsHelper.class, ArgumentsHelperEncoder.INSTANCE);
        registry.register(ChunkSink.class, ChunkSinkEncoder.INSTANCE);
        registry.register(BundleWriterKt.class, BundleWriterKtEncoder.INSTANCE);
        registry.register(Record064.class, Record064Encoder.INSTANCE);
        registry.register(MainActivityRef.class, MainActivityRefEncoder.INSTANCE);
        registry.register(Record066.class, Record066Encoder.INSTANCE);
        registry.register(Record067.class, Record067Encoder.INSTANCE);
        registry.register(RangeUtils.class, RangeUtilsEncoder.INSTANCE);
        // Unlike most entries, the encoder here does not share the class's name; register receives
        // StorageHandle.INSTANCE for Record069.
        registry.register(Record069.class, StorageHandle.INSTANCE);
        // The class named u1_2 in androidx.datastore.preferences.protobuf is paired with
        // ClassRegistry1. That encoder never returns normally from encode, so any encode call that
        // reaches it fails.
        registry.register(androidx.datastore.preferences.protobuf.u1_2.class, ClassRegistry1.INSTANCE);
        registry.register(BitmapLoader.class, BitmapLoaderEncoder.INSTANCE);
        // PathUtilsKt is paired with MenuItemModel.INSTANCE, another encoder not named after its
        // class.
        registry.register(PathUtilsKt.class, MenuItemModel.INSTANCE);
        registry.register(Record073.class, Record073Encoder.INSTANCE);
        registry.register(Record074.class, Record074Encoder.INSTANCE);
        registry.register(Record075.class, Record075Encoder.INSTANCE);
        registry.register(Record076.class, Record076Encoder.INSTANCE);
        registry.register(MathUtils.class, MathUtilsEncoder.INSTANCE);
        registry.register(ConfigValue.class, ConfigValueEncoder.INSTANCE);
        registry.register(Record079.class, Record079Encoder.INSTANCE);
        registry.register(DefaultSerializer.class, DefaultSerializerEncoder.INSTANCE);
        registry.register(Record081.class, Record081Encoder.INSTANCE);
        registry.register(Record082.class, Record082Encoder.INSTANCE);
        registry.register(Record083.class, Record083Encoder.INSTANCE);
        registry.register(Record084.class, Record084Encoder.INSTANCE);
        registry.register(Record085.class, Record085Encoder.INSTANCE);
        registry.register(Record086.class, Record086Encoder.INSTANCE);
        registry.register(Record087.class, Record087Encoder.INSTANCE);
        registry.register(Record088.class, Record088Encoder.INSTANCE);
        registry.register(Record089.class, Record089Encoder.INSTANCE);
        registry.register(Record090.class, Record090Encoder.INSTANCE);
        registry.register(Record091.class, Record091Encoder.INSTANCE);
        registry.register(Record092.class, Record092Encoder.INSTANCE);
        registry.register(Record093.class, Record093Encoder.INSTANCE);
        registry.register(Record094.class, Record094Encoder.INSTANCE);
        registry.register(Record095.class, Record095Encoder.INSTANCE);
        registry.register(ViewVisitor.class, ViewVisitorEncoder.INSTANCE);
        registry.register(Record097.class, Record097Encoder.INSTANCE);
        registry.register(PolymorphicSerializers.class, PolymorphicSerializersEncoder.INSTANCE);
        registry.register(TableFlowKt.class, TableFlowKtEncoder.INSTANCE);
        registry.register(Closeables.class, CloseablesEncoder.INSTANCE);
        registry.register(Record101.class, Record101Encoder.INSTANCE);
        registry.register(Record102.class, Record102Encoder.INSTANCE);
        registry.register(Record103.class, Record103Encoder.INSTANCE);
        registry.register(Record104.class, Record104Encoder.INSTANCE);
        registry.register(Record105.class, Record105Encoder.INSTANCE);
        registry.register(Record106.class, Record106Encoder.INSTANCE);
        registry.register(CoroutineDispatchers.class, CoroutineDispatchersEncoder.INSTANCE);
        registry.register(Record108.class, Record108Encoder.INSTANCE);
        registry.register(ToastUtils.class, ToastUtilsEncoder.INSTANCE);
        registry.register(Record110.class, Record110Encoder.INSTANCE);
        registry.register(Record111.class, Record111Encoder.INSTANCE);
        // Record112 maps to ClassRegistry3, which describes Tag values 1 to 4 on load and throws
        // from encode.
        registry.register(Record112.class, ClassRegistry3.INSTANCE);
        registry.register(Record113.class, Record113Encoder.INSTANCE);
        registry.register(Record114.class, Record114Encoder.INSTANCE);
        registry.register(HttpViewUtils.class, HttpViewUtilsEncoder.INSTANCE);
        registry.register(Record116.class, Record116Encoder.INSTANCE);
        registry.register(AnimatorBinder.class, AnimatorBinderEncoder.INSTANCE);
        registry.register(Record118.class, Record118Encoder.INSTANCE);
        // Record119 maps to ClassRegistry6, the two-tag variant; its encode likewise never returns
        // normally.
        registry.register(Record119.class, ClassRegistry6.INSTANCE);
        registry.register(Record120.class, Record120Encoder.INSTANCE);
        registry.register(Record121.class, Record121Encoder.INSTANCE);
        registry.register(Record122.class, Record122Encoder.INSTANCE);
        registry.register(AsyncFileHelpers.class, AsyncFileHelpersEncoder.INSTANCE);
        registry.register(DisplayUtils.class, DisplayUtilsEncoder.INSTANCE);
        // logs.Record125 is qualified by package, as are collections.Record145,
        // collections.Record153, payloads.Record163 and logs.Record169 below, so each resolves to
        // that package's class.
        registry.register(logs.Record125.class, Record125Encoder.INSTANCE);
        registry.register(Record126.class, Record126Encoder.INSTANCE);
        registry.register(DivVisitor.class, DivVisitorEncoder.INSTANCE);
        registry.register(Record128.class, Record128Encoder.INSTANCE);
        registry.register(Record129.class, Record129Encoder.INSTANCE);
        registry.register(Record130.class, Record130Encoder.INSTANCE);
        registry.register(PointFUtils.class, PointFUtilsEncoder.INSTANCE);
        registry.register(ShareUtils.class, ShareUtilsEncoder.INSTANCE);
        registry.register(Record133.class, Record133Encoder.INSTANCE);
        registry.register(Record134.class, Record134Encoder.INSTANCE);
        registry.register(QuadChecker.class, QuadCheckerEncoder.INSTANCE);
        registry.register(Record136.class, Record136Encoder.INSTANCE);
        registry.register(ViewModelFactoryKt.class, ViewModelFactoryKtEncoder.INSTANCE);
        registry.register(SystemBarsHelper.class, SystemBarsHelperEncoder.INSTANCE);
        registry.register(DbUtil.class, DbUtilEncoder.INSTANCE);
        registry.register(Record140.class, Record140Encoder.INSTANCE);
        registry.register(DatabaseProvidersKt.class, DatabaseProvidersKtEncoder.INSTANCE);
        registry.register(AppCacheUtils.class, AppCacheUtilsEncoder.INSTANCE);
        registry.register(AbstractIndexList.class, AbstractIndexListEncoder.INSTANCE);
        registry.register(ViewCompatUtils.class, ViewCompatUtilsEncoder.INSTANCE);
        registry.register(collections.Record145.class, Record145Encoder.INSTANCE);
        registry.register(Record146.class, Record146Encoder.INSTANCE);
        // The full name fixes which SideSheetEdgeHelper is meant, whatever types are imported into
        // this file.
        registry.register(app.sidesheet.SideSheetEdgeHelper.class, SideSheetEdgeHelperEncoder.INSTANCE);
        registry.register(Record148.class, Record148Encoder.INSTANCE);
        registry.register(Record149.class, Record149Encoder.INSTANCE);
        registry.register(Record150.class, Record150Encoder.INSTANCE);
        registry.register(DataStoreModule.class, DataStoreModuleEncoder.INSTANCE);
        registry.register(FragmentResultBus.class, FragmentResultBusEncoder.INSTANCE);
        registry.register(collections.Record153.class, Record153Encoder.INSTANCE);
        registry.register(Record154.class, Record154Encoder.INSTANCE);
        registry.register(Record155.class, Record155Encoder.INSTANCE);
        registry.register(HiltViewModelFactories.class, HiltViewModelFactoriesEncoder.INSTANCE);
        registry.register(Record157.class, Record157Encoder.INSTANCE);
        registry.register(Record158.class, Record158Encoder.INSTANCE);
        registry.register(Record159.class, Record159Encoder.INSTANCE);
        registry.register(Record160.class, Record160Encoder.INSTANCE);
        registry.register(Record161.class, Record161Encoder.INSTANCE);
        registry.register(Record162.class, Record162Encoder.INSTANCE);
        registry.register(payloads.Record163.class, Record163Encoder.INSTANCE);
        registry.register(Record164.class, Record164Encoder.INSTANCE);
        registry.register(Record165.class, Record165Encoder.INSTANCE);
        registry.register(LazyHolder.class, LazyHolderEncoder.INSTANCE);
        registry.register(FileDataStore.class, FileDataStoreEncoder.INSTANCE);
        registry.register(Record168.class, Record168Encoder.INSTANCE);
        // logs.Record169 gets ClassRegistry8, the variant whose loading describes only Tag value
        // 1.
        registry.register(logs.Record169.class, ClassRegistry8.INSTANCE);
        registry.register(Record170.class, Record170Encoder.INSTANCE);
        registry.register(Record171.class, Record171Encoder.INSTANCE);
        // Record172 maps to ClassRegistry2, which describes Tag values 1 to 3 when first accessed.
        registry.register(Record172.class, ClassRegistry2.INSTANCE);
        registry.register(Record173.class, Record173Encoder.INSTANCE);
        registry.register(CrashLogger.class, CrashLoggerEncoder.INSTANCE);
        registry.register(Record175.class, Record175Encoder.INSTANCE);
        registry.register(DividerDecoration.class, DividerDecorationEncoder.INSTANCE);
        registry.register(Record177.class, Record177Encoder.INSTANCE);
        registry.register(TaskRunner.class, TaskRunnerEncoder.INSTANCE);
        registry.register(Record179.class, Record179Encoder.INSTANCE);
        registry.register(Record180.class, Record180Encoder.INSTANCE);
        registry.register(CollectionsUtil.class, CollectionsUtilEncoder.INSTANCE);
        registry.register(FragmentContextKt.class, FragmentContextKtEncoder.INSTANCE);
        registry.register(SerializerFactory.class, SerializerFactoryEncoder.INSTANCE);
        // CoroutineResults maps to ClassRegistry5, which describes Tag values 1 to 3 and rejects
        // every encode.
        registry.register(CoroutineResults.class, ClassRegistry5.INSTANCE);
        registry.register(PdfCloser.class, PdfCloserEncoder.INSTANCE);
        registry.register(Record186.class, Record186Encoder.INSTANCE);
        registry.register(Record187.class, Record187Encoder.INSTANCE);
        registry.register(Record188.class, Record188Encoder.INSTANCE);
        registry.register(Record189.class, Record189Encoder.INSTANCE);
        registry.register(Record190.class, Record190Encoder.INSTANCE);
        registry.register(Record191.class, Record191Encoder.INSTANCE);
        registry.register(Record192.class, Record192Encoder.INSTANCE);
        registry.register(Record193.class, Record193Encoder.INSTANCE);
        registry.register(Record194.class, Record194Encoder.INSTANCE);
        registry.register(Record195.class, Record195Encoder.INSTANCE);
        registry.register(Record196.class, Record196Encoder.INSTANCE);
        registry.register(Record197.class, Record197Encoder.INSTANCE);
        registry.register(Record198.class, Record198Encoder.INSTANCE);
        registry.register(Record199.class, Record199Encoder.INSTANCE);
        // Last call. Once it returns, every register call above has run in the order listed; the
        // method reports nothing back.
        registry.register(Record200.class, Record200Encoder.INSTANCE);
    }
}
