/*
 * Lets the user pick a place to attach. The list starts with the no-location entry, and location
 * permission is requested. Once permission is granted, locate takes the newest last-known fix
 * among the enabled providers. A worker thread reverse-geocodes that fix into up to ten address
 * lines, falling back to a coordinate label, and posts them to the UI thread. Tapping any row
 * finishes with RESULT_OK.
 */
package com.briravio.jinxian.ui.community.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择附近地址：系统定位的最近位置经 Geocoder 反查出地址列表(查不到时为经纬度)。结果 "adree"，"不显示位置" 为 ""
 */
public class NearbyLocationActivity extends BaseActivity {
    /**
     * Shown as the first row; choosing it returns an empty string rather than this text.
     */
    private static final String NO_LOCATION = "不显示位置";
    private List<String> addressList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_location;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TopBar) findViewById(R.id.top_bar)).setTitle("所在位置").hideSpace();
        // Added before the adapter is built, so this row is present even when permission is denied
        // or no fix is found.
        addressList.add(NO_LOCATION);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, addressList);
        ListView lvAddress = findViewById(R.id.lv_address);
        lvAddress.setAdapter(mAdapter);
        lvAddress.setOnItemClickListener((parent, view, position, id) -> {
            String address = addressList.get(position);
            setResult(RESULT_OK, new Intent().putExtra("adree", NO_LOCATION.equals(address) ? "" : address));
            finish();
        });
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                locate();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                // On denial the list keeps only the no-location row.
                ToastUtils.showToast("请打开定位权限");
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @SuppressWarnings("MissingPermission")
    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        // getProviders(true) returns enabled providers only, and no new fix is requested, so only
        // positions the system already holds are used.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest timestamp; for example, a fix at time 2000 replaces
            // one at 1000.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            ToastUtils.showToast("无法获取当前位置");
            return;
        }
        // Copied into a variable that is never reassigned, so the lambda below can capture it.
        Location current = location;
        // Geocoder 查询会走网络，放到子线程
        new Thread(() -> {
            List<String> found = new ArrayList<>();
            try {
                // When no Geocoder backend is present the result stays empty and the coordinate
                // fallback is used; the last argument caps the results at 10.
                List<Address> addresses = !Geocoder.isPresent() ? new ArrayList<>()
                        : new Geocoder(mContext, Locale.CHINA).getFromLocation(current.getLatitude(), current.getLongitude(), 10);
                for (Address address : addresses) {
                    // A max line index of 0 or more means the address has at least one line.
                    // Otherwise the feature name is used, and addresses with neither are skipped.
                    if (address.getMaxAddressLineIndex() >= 0) {
                        found.add(address.getAddressLine(0));
                    } else if (address.getFeatureName() != null) {
                        found.add(address.getFeatureName());
                    }
                }
            } catch (Exception e) {
                // A geocoding failure keeps whatever was collected before it, and the fallback
                // below still applies if nothing was.
                e.printStackTrace();
            }
            // 查不到地址时以经纬度表示当前位置
            if (found.isEmpty()) {
                // Rounded to five decimals, so a latitude of 30.123456 prints as 30.12346.
                found.add(String.format(Locale.CHINA, "当前位置(%.5f, %.5f)", current.getLatitude(), current.getLongitude()));
            }
            // The list and adapter are changed only on the UI thread; the new rows go after the
            // no-location entry.
            runOnUiThread(() -> {
                addressList.addAll(found);
                mAdapter.notifyDataSetChanged();
            });
        }).start();
    }
}
