/*
 * Declares an empty public class with no fields or methods.
 */
package ads;

public class AdPlaceholder {}
