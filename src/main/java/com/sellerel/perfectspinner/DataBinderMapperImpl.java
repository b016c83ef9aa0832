/*
 * Resolves binding objects for the one spinner layout this library knows. A view's layout id goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local case number, the root view's tag is checked, and a
 * PerfectSpinnerLayoutBindingImpl is built. getLayoutId runs the other way, from a tag string back
 * to the layout resource. collectDependencies hands on the base adapters mapper.
 */
package com.sellerel.perfectspinner;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sellerel.perfectspinner.databinding.PerfectSpinnerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps inflated layout ids to binding classes; only perfect_spinner_layout is known here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case number for the switch below; it must stay above 0, since 0 is what the lookup
   * returns for a layout it does not hold.
   */
  private static final int LAYOUT_PERFECTSPINNERLAYOUT = 1;

  /**
   * Unknown layout ids read back as 0, which the > 0 checks below treat as "not ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellerel.perfectspinner.R.layout.perfect_spinner_layout, LAYOUT_PERFECTSPINNERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the lookup falls through to null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root's tag names the layout variant, so an untagged root cannot be matched to a
      // binding and fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PERFECTSPINNERLAYOUT: {
          // Only the variant tag ending in _0 is accepted, and any other tag on this layout
          // throws; this string must equal the key stored in InnerLayoutIdLookup.
          if ("layout/perfect_spinner_layout_0".equals(tag)) {
            return new PerfectSpinnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for perfect_spinner_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the HashMap, which is turned into 0 just as for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, mapped to "_all"; any other id reads back as null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list holds exactly one mapper, sized 1 to match.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/perfect_spinner_layout_0", com.sellerel.perfectspinner.R.layout.perfect_spinner_layout);
    }
  }
}
