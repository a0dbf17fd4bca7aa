/*
 * An empty final subclass of BufferOverflow that adds no members.
 */
package flags;

public final class BufferOverflowImpl extends BufferOverflow {}
