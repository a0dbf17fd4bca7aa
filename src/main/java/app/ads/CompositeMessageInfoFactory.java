/*
 * Answers message-info lookups by asking its factories in array order and using the first one that
 * reports support for the class.
 */
package app.ads;

/** {@link MessageInfoFactory} that delegates to the first of its factories supporting a type. */
public final class CompositeMessageInfoFactory implements MessageInfoFactory {

  public final MessageInfoFactory[] factories;

  public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
    this.factories = factories;
  }

  @Override
  public final boolean isSupported(Class<?> clazz) {
    MessageInfoFactory[] factories = this.factories;
    // Only indexes 0 and 1 are consulted, so the array must hold at least two factories or this
    // throws ArrayIndexOutOfBoundsException. Entries after the second are never asked.
    for (int i = 0; i < 2; i++) {
      if (factories[i].isSupported(clazz)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final MessageInfo messageInfoFor(Class<?> clazz) {
    MessageInfoFactory[] factories = this.factories;
    for (int i = 0; i < 2; i++) {
      MessageInfoFactory factory = factories[i];
      if (factory.isSupported(clazz)) {
        return factory.messageInfoFor(clazz);
      }
    }
    // Reached only when neither of the first two factories supports the class.
    throw new UnsupportedOperationException(
        "No factory is available for message type: " + clazz.getName());
  }
}
