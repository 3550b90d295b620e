/*
 * Holds one value of type T in a public Data field, with no accessors.
 */
package sydevik.drim2.model_data;

public class HelpSer<T> {
    public T Data;
}
