/*
 * Binds one signed-in device row and lets the user log out any other device. setData compares the
 * row's device id with the cached current device id. The current device shows "online" in white
 * and cannot be clicked. Other devices show "logout" in red, and a click forwards the entity and
 * its adapter position to the MultiDeviceListener given at construction. A location line is then
 * built as HTML and rendered into a single TextView.
 */
package com.im.vt.ui.mine.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.DeviceInfo;

public class MultiDeviceViewHolder extends BaseViewHolder<DeviceInfo> {
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.tv_device_location)
    TextView tvDeviceLocation;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;

    /**
     * Receives logout requests; it is set once in the constructor and called from the status click
     * handler.
     */
    public MultiDeviceListener listener;


    public MultiDeviceViewHolder(ViewGroup parent, MultiDeviceListener listener) {
        super(parent, R.layout.item_multi_device);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void setData(DeviceInfo e) {
        super.setData(e);
        if (e.getDeviceId() == VtUserCache.getInstance().getDeviceId()) {
            tvDeviceStatus.setText(R.string.online);
            tvDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.white));
            // Rows are recycled, so this clears any logout handler left from a previous binding of
            // another device.
            tvDeviceStatus.setOnClickListener(null);
        } else {
            tvDeviceStatus.setText(R.string.logout);
            tvDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            tvDeviceStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time rather than bind time, so it reflects later
                    // inserts or removals in the adapter.
                    listener.onQuitDevice(e, getAdapterPosition());
                }
            });
        }
        tvDeviceName.setText(e.getSystem());
        tvDeviceModel.setText(e.getName());

        // Example: country "X", province "Y", online gives "X,Y-<b><tt>online text</tt></b>"; if
        // either part is empty the prefix is skipped and only the status or time is shown.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(e.getCountry()) && !TextUtils.isEmpty(e.getProvince())) {
            sb.append(e.getCountry());
            sb.append(",");
            sb.append(e.getProvince());
            sb.append("-");
        }
        if (e.isOnline()) {
            sb.append("<b><tt>" + tvDeviceLocation.getResources().getString(R.string.online) + "</tt></b>");
        } else {
            sb.append(DateUtil.getMillon(e.getLastOnlineTime()));
        }
        // fromHtml turns the b and tt tags into bold monospace spans instead of showing them as
        // raw text.
        tvDeviceLocation.setText(Html.fromHtml(sb.toString()));
    }
}
