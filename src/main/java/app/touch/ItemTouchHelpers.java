/*
 * Wires a RecyclerView row's swipe into the adapter and the view holder. ItemTouchHelper calls
 * these overrides in turn during a swipe. getMovementFlags allows only horizontal swipes.
 * onSelectedChanged tells the holder the swipe has started, and onChildDraw lets the holder draw
 * the moving row. onSwiped passes the result to the adapter, and clearView resets the row. Holders
 * that do not implement ItemTouchViewHolder get the default movement and drawing. The adapter is
 * always called, so it must not be null.
 */
package app.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for swipe-enabled lists: rows swipe left or right (no drag). A finished
 * swipe is handed to the adapter as onItemDismiss(position, direction); selection, clearing and
 * the drawing of a swiped row go to the row's view holder when it implements ItemTouchViewHolder.
 */
public class ItemTouchHelpers extends ItemTouchHelper.Callback {

    public interface ItemTouchAdapter {
        /**
         * The second argument receives the swipe direction (LEFT or RIGHT), not a position.
         */
        void onItemDismiss(int fromPosition, int toPosition);
    }

    public interface ItemTouchViewHolder {
        void onItemSelected(int actionstate);

        void onItemClear();

        void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                         float dX, float dY, int actionState, boolean isCurrentlyActive);
    }

    private final ItemTouchAdapter adapter;

    public ItemTouchHelpers(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0. Together with the disabled long-press drag and onMove returning false,
        // this means rows never reorder.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // When the row no longer has an adapter position, RecyclerView.NO_POSITION (-1) is passed
        // on as is.
        adapter.onItemDismiss(viewHolder.getAdapterPosition(), direction);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state comes with a null holder, so only the start of a swipe reaches
        // onItemSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected(actionState);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // After the default clearing, the alpha goes back to 1 so a reused row does not keep any
        // fade applied during the swipe.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only swipe drawing is handed to the holder, and the default is then skipped, so the
        // holder's onChildDraw must move the row itself.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
