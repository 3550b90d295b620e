/*
 * Contract for report rows: NameClass returns an int kind code, 0 for AdslBoundList.
 */
package sydevik.drim2.model;

public interface IReport {

    int NameClass ();

}
