/*
 * Pages through a list of questions, one SubjectDetailsFragment per page, in one of four modes
 * read from the "int" extra: practice, exam, wrong questions or analysis. SubjectDetailsPresenter
 * receives the launching intent and loads the questions. It hands them to showQuestions, which
 * installs a fresh pager adapter. It also drives the loading layout, the countdown text and the
 * answer card. The adapter records the page on show in current, which the confirm button acts on,
 * and each page change decides again whether that button shows. A card result carries an index
 * under INDEX_KEY that moves the pager there.
 */
package com.pellavia.mfexam.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.SubjectDetailsContract;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.SubjectEntity;
import com.pellavia.mfexam.presenter.SubjectDetailsPresenter;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

import java.util.ArrayList;
import java.util.List;

/** The current book's questions, one SubjectDetailsFragment a page, in one of the modes. */
public class SubjectDetailsActivity extends BaseActivity<SubjectDetailsPresenter> implements
        SubjectDetailsContract.View, SubjectDetailsFragment.OnDataCallBack {
    /**
     * These values also index TITLES, so their order must match that array.
     */
    public static final int MODE_PRACTICE = 0, MODE_EXAM = 1, MODE_ERROR = 2, MODE_ANALYSIS = 3;
    /**
     * Indexed by mode: 0 gives the practice title and 3 the analysis title; a mode outside 0 to 3
     * would throw in initView.
     */
    private static final String[] TITLES = {"顺序练习", "模拟考试", "错题练习", "解析"};
    private static final int CARD_REQUEST = 1;

    private int mode;
    private ViewPager pager;
    private LoadingLayout loadingLayout;
    private TextView confirmTv;
    private TextView daojishiTv;
    private AnimationDrawable animationDrawable;
    private List<QuestionEntity> questions = new ArrayList<>();
    /** The page on show, as the pager adapter last reported it. */
    private SubjectDetailsFragment current;

    /**
     * examId names the committed exam whose questions MODE_ANALYSIS shows; the other modes pass null.
     */
    public static Intent getIntent(Context context, int mode, String examId) {
        Intent intent = new Intent(context, SubjectDetailsActivity.class);
        // The mode goes under "int" and the exam id under "id"; initView reads "int" back with
        // MODE_PRACTICE as the default.
        intent.putExtra("int", mode);
        intent.putExtra("id", examId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_details;
    }

    @Override
    public void initPresenter() {
        // The presenter gets the whole intent and reads its own extras from it.
        mPresenter = new SubjectDetailsPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        mode = getIntent().getIntExtra("int", MODE_PRACTICE);
        ((TextView) findViewById(R.id.title)).setText(TITLES[mode]);
        findViewById(R.id.down).setVisibility(View.GONE);
        daojishiTv = findViewById(R.id.topbar_daojishi);
        pager = findViewById(R.id.subject_pager);
        confirmTv = findViewById(R.id.subject_confirm);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });
        // The answer card is offered in practice and in the exam; the wrong questions and the
        // analysis are lists of their own that the book's card does not number.
        TextView cardTv = findViewById(R.id.right);
        cardTv.setText("答题卡");
        cardTv.setVisibility(mode == MODE_PRACTICE || mode == MODE_EXAM ? View.VISIBLE : View.GONE);
        cardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.openCard();
            }
        });
        // Multiple choice is answered with this button once the options are picked.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // current stays null until the adapter first reports a primary page, so an early
                // tap does nothing.
                if (current != null) {
                    current.showjieXi();
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateConfirm(position);
            }
        });
        // setLoadingPage returns the layout itself, so the field holds the view whose status the
        // show and hide methods change.
        loadingLayout = ((LoadingLayout) findViewById(R.id.subject_loading)).setLoadingPage(R.layout.define_loading_page);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getData();
            }
        });
        ImageView animImageView = loadingLayout.findViewById(R.id.animation_iv);
        animImageView.setImageResource(R.drawable.spinner);
        // The cast holds only while the spinner drawable is an animation list.
        animationDrawable = (AnimationDrawable) animImageView.getDrawable();
    }

    @Override
    public void initData() {
        mPresenter.initData(getContext());
    }

    private void updateConfirm(int position) {
        // A position past the end, such as 0 on an empty list, counts as not multiple, so the
        // button hides instead of throwing.
        boolean multiple = position < questions.size() && questions.get(position).type == 2;
        // Shown only in practice and wrong-question modes; exam and analysis never show it.
        confirmTv.setVisibility((mode == MODE_PRACTICE || mode == MODE_ERROR) && multiple ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQuestions(List<QuestionEntity> list) {
        questions = list;
        // A new adapter starts again at page 0, and onPageSelected does not fire for that first
        // page, hence the explicit updateConfirm(0).
        pager.setAdapter(new QuestionPagerAdapter());
        updateConfirm(0);
    }

    @Override
    public void setData(int index, List<SubjectEntity> items) {
        if (index >= 0 && index < questions.size()) {
            // Writes into the shared list that getItem later reads when it builds pages; an index
            // outside the list is ignored.
            questions.get(index).subjects = items;
        }
    }

    @Override
    public void setDaojiShi(String time) {
        // The countdown view stays hidden until the first time value arrives.
        daojishiTv.setVisibility(View.VISIBLE);
        daojishiTv.setText(time);
    }

    @Override
    public void startCard(Intent intent) {
        startActivityForResult(intent, CARD_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CARD_REQUEST && resultCode == RESULT_OK && data != null) {
            // A missing index falls back to page 0.
            pager.setCurrentItem(data.getIntExtra("INDEX_KEY", 0));
        }
    }

    @Override
    public void showProgressLoding() {
        animationDrawable.start();
        loadingLayout.setStatus(LoadingLayout.LOADING);
    }

    @Override
    public void hideProgressLoding() {
        animationDrawable.stop();
        loadingLayout.setStatus(LoadingLayout.SUCCESS);
    }

    @Override
    public void showEmpty() {
        animationDrawable.stop();
        loadingLayout.setStatus(LoadingLayout.EMPTY);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * One page a question; each page is told the mode under "int".
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        QuestionPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            SubjectDetailsFragment fragment = SubjectDetailsFragment.getInstance(questions.get(position));
            // The mode is added to the arguments bundle that getInstance created, so every page
            // can read it under "int".
            fragment.getArguments().putInt("int", mode);
            return fragment;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this for the page on show, so current follows swipes and
            // setCurrentItem jumps alike.
            current = (SubjectDetailsFragment) object;
        }
    }
}
