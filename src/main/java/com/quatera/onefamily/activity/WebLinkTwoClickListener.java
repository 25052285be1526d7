/*
 * Click handler that opens WebViewActivity with the link of the public info card whose location is
 * "2". The last matching card's linkUrl wins; if none matches, no url extra is added.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

import com.quatera.onefamily.net.response.info2.NewMainInfos;

class WebLinkTwoClickListener implements View.OnClickListener {
    final MainNewActivity activity;

    WebLinkTwoClickListener(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        for (NewMainInfos.NewMainPublicInfo info : this.activity.mainInfos.data.publicInfo) {
            if (info.location.equals("2")) {
                intent.putExtra("url", info.linkUrl);
            }
        }
        this.activity.startActivity(intent);
    }
}
