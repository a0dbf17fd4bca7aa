package billing;

// Marker type passed to the SkuRequest constructor.
public final class SkuRequestTag {
}
