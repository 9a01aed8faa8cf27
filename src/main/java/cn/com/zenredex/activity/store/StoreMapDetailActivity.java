/*
 * Shows one store on a Tencent map and offers driving navigation to it in an installed map app.
 * onCreate reads the store name and coordinates from the intent, binds views, installs the toolbar
 * and places a marker centred on the store. Each options-menu item checks that its app's package
 * is installed, then builds a scheme URI from the store name and coordinates and fires a VIEW
 * intent. The MapView receives each lifecycle callback the activity overrides, after the
 * superclass call.
 */
package cn.com.zenredex.activity.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.io.File;

public class StoreMapDetailActivity extends BaseActivity {
  String storeName;
  /**
   * Latitude and longitude come from the lat and lng extras and stay 0.0 when those are absent.
   */
  double latitude;
  double longitude;

  @BindView(R.id.iv_left)
  ImageView ivLeft;

  @BindView(R.id.tv_bar_title)
  TextView tvBarTitle;

  @BindView(R.id.mp_store_detail)
  MapView mpStoreDetail;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_map_detail);
    ButterKnife.bind(this);
    if (getIntent() != null) {
      storeName = getIntent().getStringExtra("store_name");
      latitude = getIntent().getDoubleExtra("lat", 0.0);
      longitude = getIntent().getDoubleExtra("lng", 0.0);
    }
    tvBarTitle.setText(storeName);
    ivLeft.setVisibility(View.VISIBLE);

    // The visible title goes into tvBarTitle, so the toolbar's own title is blanked before it
    // becomes the action bar that hosts the navigation menu.
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    initOptional();
    showMarker();
  }

  /**
   * Centres the camera on the store and adds a marker anchored at its middle, titled with the
   * store name, with its info window opened at once.
   */
  private void showMarker() {
    TencentMap map = mpStoreDetail.getMap();
    LatLng latLngTencent =
        new LatLng(this.latitude,this.longitude);
    map.moveCamera(CameraUpdateFactory.newLatLng(latLngTencent));
    MarkerOptions markerOptions =
        new MarkerOptions(latLngTencent)
            .position(latLngTencent)
            .title(this.storeName)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.defaultMarker())
            .draggable(true);

    Marker marker = map.addMarker(markerOptions);
    marker.showInfoWindow();
  }

  @OnClick({R.id.iv_left})
  public void onViewClicked() {
    finish();
  }

  private void initOptional() {
  }

  /**
   * Returning true shows the menu whose items onOptionsItemSelected handles.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_map_navigation, menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mpStoreDetail.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The prefix is added only if absent, so repeated selections never stack it: "Store A" becomes
    // the prefix followed by "Store A" once.
    if (storeName.indexOf("示例品牌") == -1) {
      storeName = "示例品牌" + storeName;
    }
    int i = item.getItemId();
    boolean appInstalled;
    // Each branch checks the target app's package first; if it is missing, a toast asks the user
    // to install that app and nothing is launched.
    if (i == R.id.menu_item_baidu_navigation) {
      appInstalled = isAppInstalled("com.baidu.BaiduMap");
      if (appInstalled) {
        navigateBaidu(storeName, latitude, longitude);
      } else {
        ToastUtils.showShort(getString(R.string.please_install_baidu_map_first));
      }

    } else if (i == R.id.menu_item_amap_navigation) {
      appInstalled = isAppInstalled("com.autonavi.minimap");
      if (appInstalled) {
        navigateAmap(
            getString(R.string.my_location), storeName, latitude, longitude, "1", "2");
      } else {
        ToastUtils.showShort(getString(R.string.please_install_amap_map_first));
      }
    } else if (i == R.id.menu_item_amap_qq_navigation) {
      appInstalled = isAppInstalled("com.tencent.map");
      if (appInstalled) {
        navigateQQ(storeName, latitude, longitude);
      } else {
        ToastUtils.showShort(getString(R.string.please_install_qq_map_first));
      }
    }
    // Returns true for every item, including ids that none of the branches match.
    return true;
  }

  /**
   * getPackageInfo throws NameNotFoundException for an unknown package, which is read as not
   * installed.
   */
  private boolean isAppInstalled(String packageName) {
    boolean isInstalled = false;
    // Installation is inferred from whether the package manager knows the package.
    try {
      getPackageManager().getPackageInfo(packageName, 0);
      isInstalled = true;
    } catch (PackageManager.NameNotFoundException e) {
      isInstalled = false;
    }
    return isInstalled;
  }

  /**
   * MapView needs the activity lifecycle forwarded to it; each override calls super first, then
   * the matching map method.
   */
  @Override
  public void onPause() {
    super.onPause();
    mpStoreDetail.onPause();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    mpStoreDetail.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mpStoreDetail.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
    mpStoreDetail.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    mpStoreDetail.onStop();
  }

  /** 高德坐标转百度坐标，返回 {纬度, 经度} */
  public double[] convertToBd09(double lat, double lng) {
    // Works in polar form: z is the distance of (lng, lat) from the origin nudged by a small sine
    // term, theta its angle nudged by a small cosine term; converting back and adding fixed
    // offsets gives the result. For (0, 0), z is 0 and the output is {0.006, 0.0065}.
    double x_pi = 52.35987755982988;
    double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
    double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * x_pi);
    double bd_lng = z * Math.cos(theta) + 0.0065;
    double bd_lat = z * Math.sin(theta) + 0.006;
    return new double[] {bd_lat, bd_lng};
  }

  /** 腾讯地图导航 */
  public void navigateQQ(String toName, double latitude, double longitude) {
    // Coordinates go into tocoord as latitude,longitude, and the store name is concatenated into
    // the URI as given.
    String uri =
        "qqmap://map/routeplan?type=drive&from=&fromcoord=&to="
            + toName
            + "&tocoord="
            + latitude
            + ","
            + longitude
            + "&policy=0&referer=appName";
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
    startActivity(intent);
  }

  /** 百度地图导航 */
  public void navigateBaidu(String toName, double latitude, double longitude) {
    // The coordinates are converted first, then written latitude before longitude in the order
    // convertToBd09 returns them.
    double[] bdLatLng = convertToBd09(latitude, longitude);
    String uri =
        "baidumap://map/direction?origin="
            + bdLatLng[0]
            + ","
            + bdLatLng[1]
            + "&destination="
            + toName
            + "&mode=driving";
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
    startActivity(intent);
  }

  /** 高德地图导航 */
  public void navigateAmap(
      String fromName,
      String toName,
      double latitude,
      double longitude,
      String someInfo1,
      String someInfo2) {
    String uri =
        "androidamap://route/plan/?"
            + "dlat="
            + latitude
            + "&dlon="
            + longitude
            + "&dname="
            + toName
            + "&dev=0&t=0";

    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
    // setPackage limits the intent to the app that isAppInstalled just checked, so only that app
    // can receive it.
    intent.setPackage("com.autonavi.minimap");
    startActivity(intent);
  }
}
