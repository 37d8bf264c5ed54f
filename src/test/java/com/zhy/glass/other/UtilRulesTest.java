/*
 * Checks helper rules in com.zhy.glass.other directly, without opening any screen: exact decimal
 * arithmetic and rounding, image-list splitting, lenient number parsing, phone masking, search
 * history order, and login state. setUp calls StandIns.backend() before each test and ignores its
 * return value.
 */
package com.zhy.glass.other;

import com.zhy.glass.StandIns;
import com.zhy.glass.bean.ProductPicBean11;
import com.zhy.glass.bean.ZhuceBean3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Before
    public void setUp() {
        StandIns.backend();
    }

    @Test
    public void amountsAreExactAndKeepTheirPrecision() {
        // A delta of 0 demands exact results. Plain double addition gives 0.30000000000000004 for
        // 0.1 + 0.2, so these pass only if the helpers compute in decimals.
        assertEquals(0.3, BigDecimalUtil.add(0.1, 0.2), 0);
        assertEquals(0.3, BigDecimalUtil.add("0.1", "0.2"), 0);
        assertEquals(0.1, BigDecimalUtil.sub(0.3, 0.2), 0);
        assertEquals(3.3, BigDecimalUtil.mul(1.1, 3), 0);
        assertEquals(3.3, BigDecimalUtil.mul("1.1", "3"), 0);
        // From the string, 1.005 rounds up to 1.01. Whole numbers are padded, so 2 becomes 2.00,
        // and 2.5 with no decimals rounds up to 3.
        assertEquals("1.01", NumberUtils.keepPrecision("1.005", 2));
        assertEquals("2.00", NumberUtils.keepPrecision(2, 2));
        assertEquals("3", NumberUtils.keepPrecision(2.5, 0));
    }

    @Test
    public void textRulesSplitParseAndMask() {
        // Pieces are trimmed and empty ones are dropped, so the doubled comma yields no blank
        // entry.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), StringUtil.splitImg(" a.jpg,,b.jpg "));
        assertEquals("a.jpg", StringUtil.splitImg1("a.jpg,b.jpg"));
        assertEquals("", StringUtil.splitImg1(""));
        List<ProductPicBean11> pics = new ArrayList<>();
        assertEquals("", StringUtil.splitImg11(pics));
        ProductPicBean11 pic = new ProductPicBean11();
        pic.path = "p.png";
        pics.add(pic);
        assertEquals("p.png", StringUtil.splitImg11(pics));
        // Unparseable text gives 0, and so does null for parseDouble.
        assertEquals(0, StringUtil.parseInt("abc"));
        assertEquals(12, StringUtil.parseInt("12"));
        assertEquals(0, StringUtil.parseDouble(null), 0);
        assertEquals("138****5678", StringUtil.phone("13812345678"));
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAndClears() {
        SearchRecordUtils.add(new SearchRecord("a"));
        SearchRecordUtils.add(new SearchRecord("b"));
        // Adding a word again moves it to the front instead of storing it twice, so a, b, a leaves
        // [a, b].
        SearchRecordUtils.add(new SearchRecord("a"));
        List<SearchRecord> records = SearchRecordUtils.getFromSharedPre();
        assertEquals(2, records.size());
        assertEquals("a", records.get(0).getWord());
        assertEquals("b", records.get(1).getWord());
        SearchRecordUtils.clear();
        assertTrue(SearchRecordUtils.getFromSharedPre().isEmpty());
    }

    @Test
    public void loginStateFollowsTheTokenAndExitForgetsTheUser() {
        assertFalse(UserUtil.isLogin());
        ZhuceBean3 user = new ZhuceBean3();
        user.name = "张三";
        UserUtil.setToken("t1");
        UserUtil.setUserInfoVo(user);
        assertTrue(UserUtil.isLogin());
        assertEquals("张三", UserUtil.getUserInfoVo().name);
        UserUtil.exit();
        assertFalse(UserUtil.isLogin());
        // After exit the stored user is an empty object rather than null, so reading name gives
        // null without throwing.
        assertEquals(null, UserUtil.getUserInfoVo().name);
    }
}
