/*
 * Shows one group row of an expandable list: a category name, a done count over a total, a
 * progress bar and an expand icon. onBindViews makes a row tap toggle expansion and fills the
 * @Bind fields. onUpdateViews then copies a MineErrorEntity into those views and routes startImg
 * taps to ListClick.clickedGroup. It finishes by syncing the icon and lineBelow through
 * onExpansionToggled. The fields stay null until onBindViews has run, so it must come before the
 * other callbacks.
 */
package com.pellavia.mfexam.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pellavia.mfexam.entity.MineErrorEntity;
import com.pellavia.mfexam.utils.StringUtils;
import com.pellavia.www.mfst.yaoshi.R;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

public class MineErrorOneViewHolder extends AbstractExpandableAdapterItem {

    @Bind(R.id.textView11)
    TextView doneTv;
    @Bind(R.id.textView1)
    TextView totalTv;

    @Bind(R.id.book_name_tv2)
    TextView nameTv;

    @Bind(R.id.imageView1)
    ImageView expandImg;
    @Bind(R.id.imageView2)
    ImageView startImg;

    @Bind(R.id.tiao2)
    TextView lineBelow;
    @Bind(R.id.progressBar1)
    ProgressBar bar;

    /**
     * Model from the last onUpdateViews call. The startImg listener and onExpansionToggled both
     * read this field.
     */
    MineErrorEntity one;
    /**
     * Only the value 1 has an effect: it recolors doneTv in onBindViews. The constructor always
     * overwrites this default.
     */
    private int type = 1;
    /**
     * onExpansionToggled picks from this array by index. Index 0 is collapsed with children, 1 is
     * collapsed without children, and 2 is expanded.
     */
    private int mImageId[] = {R.drawable.jia, R.drawable.dot2, R.drawable.jian};

    /**
     * May be null; startImg taps are then ignored.
     */
    private ListClick mListClick;


    public MineErrorOneViewHolder(int type, ListClick clickInterface) {
        this.type = type;
        mListClick = clickInterface;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.one_chapter_exercises_list_item;
    }

    @Override
    public void onUpdateViews(Object model, int i) {
        super.onUpdateViews(model, i);
        onSetViews();
        // Throws ClassCastException if the adapter passes any model that is not a MineErrorEntity.
        one = (MineErrorEntity) model;
        if (one != null) {
            nameTv.setText(one.catname);

            doneTv.setText(one.alreadycount);

            // With alreadycount 3 and num 10, the two views read "3" and "/10" side by side.
            totalTv.setText("/" + one.num);

            bar.setProgress(StringUtils.getBaiFenBi(StringUtils.to(one.alreadycount), StringUtils.to(one.num)));

            // A new listener is attached on every rebind. It reads the field one when clicked, so
            // it reports the group this holder shows at that moment.
            startImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListClick != null) {
                        mListClick.clickedGroup(one);
                    }
                }
            });
        }

        // Runs last so a recycled row's icon and line match this item's state. The collapsed icon
        // can only be chosen once one has been assigned above.
        onExpansionToggled(getExpandableListItem().isExpanded());
    }

    @Override
    public void onBindViews(final View rootView) {
        // Tapping the row toggles it; startImg reports the group instead.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpandOrUnexpand();
            }
        });
        // Fills the @Bind fields. The recolor below uses doneTv, so it must stay after this call.
        ButterKnife.bind(this, rootView);

        if (type == 1) {
            doneTv.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.text_color_2));
        }
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // Expanded uses icon 2 and shows the line. Collapsed uses icon 1 when the group has no
        // children and icon 0 otherwise. If one is still null, the icon is left as it was.
        if (expanded) {
            lineBelow.setVisibility(View.VISIBLE);
            expandImg.setImageResource(mImageId[2]);
        } else {
            if (one != null) {
                if (one.getChildItemList().isEmpty()) {
                    expandImg.setImageResource(mImageId[1]);
                } else {
                    expandImg.setImageResource(mImageId[0]);
                }
            }
            // lineBelow is shown only while expanded.
            lineBelow.setVisibility(View.GONE);
        }
    }
}
