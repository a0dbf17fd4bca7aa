/*
 * Final subclass of AbstractSequenceIterator that declares no members of its own.
 */
package sequence;

public final class SequenceIteratorBase extends AbstractSequenceIterator {}
