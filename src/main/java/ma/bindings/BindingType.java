package ma.bindings;

/**
 * How Binder.bind joins two properties: ONE_WAY from source to target, TWO_WAY both ways.
 */
public enum BindingType {
	ONE_WAY,
	TWO_WAY
}
