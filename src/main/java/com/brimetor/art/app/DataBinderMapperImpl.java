package com.brimetor.art.app;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unchecked", "deprecation" })
public class DataBinderMapperImpl extends DataBinderMapper {
  // 本模块没有绑定布局，查找表为空
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  // Delegates to the base adapters mapper, so binding lookups fall through to that library.
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
