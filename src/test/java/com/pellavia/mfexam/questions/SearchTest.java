package com.pellavia.mfexam.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.mfexam.view.SearchActivity;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching the downloaded bank (SearchActivity): matches with answer and analysis, the empty
 * page for no match, a message for no word.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTest {
    @Test
    public void wordListsMatchesOrTheEmptyPage() {
        PracticeTest.chooseBook();
        new DBHelper(RuntimeEnvironment.getApplication()).replaceAll(ApiHelper.getService()
                .questions("exam_v3", "questions", "1551", 0, 0, null).toBlocking().first().getData());
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        RecyclerView list = PracticeTest.inner(activity.findViewById(R.id.recyclerview));
        LoadingLayout page = activity.findViewById(R.id.search_load);

        search(activity, "阿司匹林");
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("阿司匹林的主要不良反应是\nA. 肝损伤\nB. 胃肠道反应\nC. 耳毒性\nD. 光敏反应",
                PracticeTest.text(row, R.id.search_item_title));
        assertEquals("答案：B", PracticeTest.text(row, R.id.search_item_daan));
        assertTrue(PracticeTest.text(row, R.id.search_item_jiexi).startsWith("解析：阿司匹林抑制前列腺素合成"));
        assertEquals(View.VISIBLE, page.getChildAt(0).getVisibility());

        search(activity, "胰岛素");
        TestSupport.waitFor(() -> page.getChildAt(2).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.getChildAt(0).getVisibility());

        search(activity, "  ");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
    }

    private static void search(SearchActivity activity, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.search_et_input)).setText(word);
        activity.findViewById(R.id.search_btn_ss).performClick();
    }
}
