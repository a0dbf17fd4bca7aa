/*
 * Final subclass of SequenceScopeImplBase that declares no members of its own.
 */
package sequence;

public final class SequenceScopeImpl extends SequenceScopeImplBase {}
