/*
 * Click handler that opens WebViewActivity with the link of the public info card whose location is
 * "1" in mainInfos. If several cards match, the last one's linkUrl wins; if none matches, the
 * intent has no url extra.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

import com.quatera.onefamily.net.response.info2.NewMainInfos;

class WebLinkOneClickListener implements View.OnClickListener {
    final MainNewActivity activity;

    WebLinkOneClickListener(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        for (NewMainInfos.NewMainPublicInfo info : this.activity.mainInfos.data.publicInfo) {
            if (info.location.equals("1")) {
                intent.putExtra("url", info.linkUrl);
            }
        }
        this.activity.startActivity(intent);
    }
}
