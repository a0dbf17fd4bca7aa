package app.ads;

/**
 * Provides a method for obtaining the {@link Schema} of a message class.
 */
public interface TypeRegistry {

  /**
   * Obtains the {@link Schema} for the given message class.
   *
   * @param messageType the message class.
   * @return the schema for the given message class.
   */
  Schema getFactory(Class messageType);
}
