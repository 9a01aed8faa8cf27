/*
 * Binds MapActivity's mMapView field to the MapView with id mapView in the given source view, and
 * unbind resets that field to null. findRequiredViewAsType throws when the view is missing or is
 * not a MapView, and a second unbind call throws IllegalStateException.
 */
package cn.com.zenredex.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.tencent.tencentmap.mapsdk.maps.MapView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
