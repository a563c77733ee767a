package com.pellavia.mfexam.view;

/**
 * 选择书籍: the same list of books as StudyLodingActivity, reached from the home screen's book icon.
 */
public class SelectBooksActivity extends StudyLodingActivity {

    @Override
    public void initView() {
        super.initView();
        title.setText("选择书籍");
    }
}
