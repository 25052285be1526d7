/*
 * Makes the phrase grid behave as a single-choice toggle and mirrors the choice into the question
 * input.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatera.onefamily.util.DebugLog;

class WarnSayGoodWordItemClickListener implements AdapterView.OnItemClickListener {

    final WarnSayGoodActivity activity;

    WarnSayGoodWordItemClickListener(WarnSayGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int position, long arg3) {
        DebugLog.logString("word gridview item click----" + position);
        // Every state except the tapped one is cleared and the tapped one flips; e.g.
        // [true,false,false] tapped at 0 becomes all false, and tapped at 1 becomes
        // [false,true,false].
        for (int i = 0; i<activity.phraseAdapter.checkedStates.size(); i++) {
            if(i == position){
                if (activity.phraseAdapter.checkedStates.get(i)) {
                    activity.phraseAdapter.checkedStates.set(i, false);
                } else {
                    activity.phraseAdapter.checkedStates.set(i, true);
                }
            }else{
                activity.phraseAdapter.checkedStates.set(i, false);
            }

        }

        activity.phraseAdapter.notifyDataSetChanged();

        // A selected phrase fills the input with the cursor at its end, and deselecting clears the
        // input. position must index both checkedStates and phrases.
        if (activity.phraseAdapter.checkedStates.get(position)) {
            activity.questionInput.setText(activity.phraseAdapter.phrases.get(position));
            activity.questionInput.setSelection(activity.phraseAdapter.phrases.get(position).length());
        } else {
            activity.questionInput.setText(null);
        }

    }
}
