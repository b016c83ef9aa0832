package com.pelritra.ucpmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base adapter that keeps a selection of guarantors keyed by guarantor ID, so one selection
 * survives filtering and rebinding.
 */
public abstract class BaseSelectableRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private HashMap<String, GetGuarantorsResponseDto> selections = new HashMap<>();
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Indicates if the given item is selected
     * @param guarantorResponseDto Item to check
     * @return true if the item is selected, false otherwise
     */
    public boolean isSelected(GetGuarantorsResponseDto guarantorResponseDto) {
        // Looks up by value, so this depends on the DTO's equals and scans every selected entry.
        return selections.containsValue(guarantorResponseDto);
    }

    /**
     * Toggle the selection status of the given item
     * @param guarantorResponseDto Item to toggle the selection status for
     */
    public void toggleSelection(GetGuarantorsResponseDto guarantorResponseDto) {

        if (selections.containsValue(guarantorResponseDto)) {
            // Removal is by ID while the check above is by value; an item equal in value but with
            // a different ID leaves the entry in place.
            selections.remove(guarantorResponseDto.getGuarantorId());
        } else
            selections.put(guarantorResponseDto.getGuarantorId(), guarantorResponseDto);
        // Redraws every row so check boxes follow the new selection state.
        notifyDataSetChanged();
    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelection() {
        // No notifyDataSetChanged here, so visible check boxes keep their old state until the next
        // rebind.
        selections.clear();
    }

    /**
     * Count the selected items
     * @return Selected items count
     */
    public int getSelectedItemCount() {
        return selections.size();
    }

    /**
     * Returns a new list on each call; its order follows the map's hashing, not the display order.
     */
    public List<GetGuarantorsResponseDto> getSelectedItems() {
        List<GetGuarantorsResponseDto> items = new ArrayList<>(selections.size());
        for (String id : selections.keySet()) {
            items.add(selections.get(id));
        }
        return items;
    }
}
