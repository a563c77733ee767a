/*
 * Shows one child row under a group: a category name, a done count over a total, a progress bar,
 * and the lines above and below. onBindViews fills the @Bind fields. onUpdateViews first restores
 * lineBelow, then copies a MineErrorChildEntity into the views and hides lineBelow for the last
 * child. startImg taps go to ListClick.clickedChild. Expansion changes nothing in this row.
 */
package com.pellavia.mfexam.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pellavia.mfexam.entity.MineErrorChildEntity;
import com.pellavia.mfexam.utils.StringUtils;
import com.pellavia.www.mfst.yaoshi.R;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

public class MineErrorTwoViewHolder extends AbstractExpandableAdapterItem {

    @Bind(R.id.textView11)
    TextView doneTv;
    @Bind(R.id.textView1)
    TextView totalTv;

    @Bind(R.id.book_name_tv2)
    TextView nameTv;

    @Bind(R.id.tiao)
    TextView lineAbove;

    @Bind(R.id.tiao2)
    TextView lineBelow;

    @Bind(R.id.imageView2)
    ImageView startImg;

    @Bind(R.id.progressBar1)
    ProgressBar bar;

    /**
     * Last model shown; the startImg listener reads it when clicked.
     */
    MineErrorChildEntity two;

    private ListClick mListClick;
    /**
     * Only the value 1 matters: it recolors doneTv in onBindViews.
     */
    private int type = 1;

    public MineErrorTwoViewHolder(int type,ListClick clickInterface) {
        mListClick = clickInterface;
        this.type = type;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.two_chapter_exercises_list_item;
    }

    @Override
    public void onUpdateViews(Object model, int i) {
        super.onUpdateViews(model, i);
        // Makes lineBelow visible again before the model is read, because a recycled row may have
        // been hidden as a last child. A null model returns with it visible.
        onSetViews();
        two = (MineErrorChildEntity) model;
        if (two == null) {
            return;
        }

        nameTv.setText(two.catname);

        doneTv.setText(two.alreadycount);
        totalTv.setText("/" + two.num);
        // The progress value is recomputed from both counts on every rebind.
        bar.setProgress(StringUtils.getBaiFenBi(StringUtils.to(two.alreadycount), StringUtils.to(two.num)));

        // With count 4, only the child at index 3 hides lineBelow. Indices 0 to 2 keep it visible
        // from onSetViews.
        if (two.index == two.count - 1) {
            lineBelow.setVisibility(View.GONE);
        }

        startImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListClick != null) {
                    mListClick.clickedChild(two);
                }
            }
        });
    }

    @Override
    public void onBindViews(View rootView) {
        // No row click listener, so tapping a child toggles nothing; only startImg reports it.
        ButterKnife.bind(this, rootView);
        if (type == 1) {
            doneTv.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.text_color_2));
        }
    }

    /**
     * Runs from onUpdateViews, so it depends on ButterKnife.bind having already filled lineBelow.
     */
    @Override
    public void onSetViews() {
        lineBelow.setVisibility(View.VISIBLE);

    }

    /**
     * Child rows do nothing here; their lines depend only on index and count.
     */
    @Override
    public void onExpansionToggled(boolean expanded) {

    }

}
