package billing;

// Marker type selecting the tagged SkuParamsBuilder constructor.
public final class SkuParamsBuilderTag {
}
