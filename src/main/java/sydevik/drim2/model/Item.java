/*
 * List entry contract: implementations answer whether they are a section and whether isWether
 * holds.
 */
package sydevik.drim2.model;

public interface Item {

    public boolean isSection();
    public boolean isWether();

}
