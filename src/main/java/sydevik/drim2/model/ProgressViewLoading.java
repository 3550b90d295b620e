/*
 * Carries one progress flag as a report item whose NameClass id is always 47; the no-argument
 * constructor leaves the flag false.
 */
package sydevik.drim2.model;

public class ProgressViewLoading implements IReport{
    public boolean progress = false;
    public ProgressViewLoading(boolean progress)
    {
        this.progress = progress;
    }
    public ProgressViewLoading()
    {

    }
    @Override
    public int NameClass() {
        return 47;
    }
}
