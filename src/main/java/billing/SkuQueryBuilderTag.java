package billing;

// Marker type selecting the tagged SkuQueryParams.Builder constructor.
public final class SkuQueryBuilderTag {
}
