package com.zhy.glass.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;
import com.zhy.glass.bean.event.FabuchanpinEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.zhy.glass.fragment.Screens.open;
import static com.zhy.glass.fragment.Screens.screen;
import static com.zhy.glass.fragment.Screens.tap;
import static com.zhy.glass.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the seller pages on the first host: catalog, seller page, publish, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class SellerTest {
    @Rule
    public final Screens screens = Screens.loggedIn("13800138000");
    /**
     * Gives each test a fresh folder, removed afterwards, to hold the picture that the publish
     * form uploads.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The seller's products as the stand-in keeps them. */
    private static JsonArray products() throws Exception {
        return JsonParser.parseString(StandIns.get("app/product/list?userId=1")).getAsJsonObject().getAsJsonArray("data");
    }

    private static JsonObject product(String name) throws Exception {
        // Returns the first product whose name matches exactly, or null when none does.
        for (JsonElement p : products()) if (name.equals(p.getAsJsonObject().get("name").getAsString())) return p.getAsJsonObject();
        return null;
    }

    /** The catalog row showing this product name. */
    private static View row(ViewGroup rows, String name) {
        // Catalog rows are the children of ll1, and each is matched on the exact text of its tv1.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.tv1))) return rows.getChildAt(i);
        }
        return null;
    }

    /** Taps the view, waits for the picker it opens and picks the item with this label. */
    private static void choose(View opener, String label) {
        // Keeps the dialog that was latest before the tap. Pickers may open only after a reply
        // arrives, and waiting for a different latest dialog stops pick from searching an older
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        StandIns.idleUntil("the picker", () -> ShadowDialog.getLatestDialog() != before);
        Screens.pick(label);
    }

    private static void submitAndExpect(View form, String toast) {
        // Without the reset, a toast from an earlier step would end the wait at once and be
        // compared instead.
        ShadowToast.reset();
        tap(form.findViewById(R.id.tv_submit));
        StandIns.idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogFiltersAndPublishesAProductWithPicturesSpecsIndustryAndTag() throws Exception {
        int count = products().size();
        MyActivity catalog = open(43232222, "userid", "1");
        View page = screen(catalog);
        ViewGroup rows = page.findViewById(R.id.ll1);
        ViewGroup chips = page.findViewById(R.id.floatlayout2);
        // Waits for both the full row count and the seller's name, so neither assertion below
        // reads a half-loaded page.
        StandIns.idleUntil("the catalog", () -> rows.getChildCount() == count && "演示用户".equals(text(page, R.id.tv11)));
        assertEquals("共" + count + "条结果", text(page, R.id.tvcount));
        assertEquals(3, chips.getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvadd).getVisibility());
        tap(chips.getChildAt(2).findViewById(R.id.tv1));
        StandIns.idleUntil("the sunglasses", () -> rows.getChildCount() < count && row(rows, "偏光太阳镜") != null);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("2", product(text(rows.getChildAt(i), R.id.tv1)).get("productCatalogId").getAsString());
        }
        assertEquals("200-400元", text(row(rows, "偏光太阳镜"), R.id.tv10000));

        tap(page.findViewById(R.id.tvadd));
        MyActivity publish = (MyActivity) Screens.next();
        assertEquals("产品发布", text(publish, R.id.tv_title));
        View form = screen(publish);
        ViewGroup pictures = form.findViewById(R.id.floatlayout1);
        // Tapping the first picture cell asks for an activity result. The test answers it below
        // with PictureSelector's result format instead of running a picker.
        tap(pictures.getChildAt(0).findViewById(R.id.rl));
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        File photo = temp.newFile("photo.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        // Path and compress path name the same file, so whichever one the form uploads exists on
        // disk.
        picked.setCompressPath(photo.getPath());
        picked.setCompressed(true);
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // One upload turns one cell into two once the upload's reply arrives.
        StandIns.idleUntil("the uploaded picture", () -> pictures.getChildCount() == 2);

        // The catalog comes first, then three industry levels in order. Each level depends on the
        // one above it, as the incomplete-form test shows.
        choose(form.findViewById(R.id.tv1), "光学镜框");
        choose(form.findViewById(R.id.ll1), "眼镜零售");
        choose(form.findViewById(R.id.ll2), "光学眼镜");
        choose(form.findViewById(R.id.ll3), "镜框");
        assertEquals("镜框", text(form, R.id.tvfenlei3));
        type(form, R.id.et0, "轻钛老花镜");
        type(form, R.id.et1, "轻巧的钛架老花镜");
        type(form, R.id.et11, "500");
        type(form, R.id.et12, "200");
        ViewGroup specs = form.findViewById(R.id.llguige);
        type(specs.getChildAt(0), R.id.et1, "标准款");
        type(specs.getChildAt(0), R.id.et2, "200");
        // tvaddguige appends a second spec row, which is then filled through index 1 of llguige.
        tap(form.findViewById(R.id.tvaddguige));
        type(specs.getChildAt(1), R.id.et1, "加厚款");
        type(specs.getChildAt(1), R.id.et2, "500");
        // Tapping ll42 toggles a tag on, shown by iv42 and saved as the product's tags.
        tap(form.findViewById(R.id.ll42));
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv42).getVisibility());
        submitAndExpect(form, "发布成功");
        assertTrue(publish.isFinishing());

        JsonObject saved = product("轻钛老花镜");
        assertNotNull(saved);
        assertEquals("1", saved.get("productCatalogId").getAsString());
        assertEquals("降价促销", saved.get("tags").getAsString());
        // The three picked industry levels are saved as the ids 1, 11 and 111.
        assertEquals("1/11/111", saved.get("industryId").getAsString() + "/" + saved.get("industryId2").getAsString()
                + "/" + saved.get("industryId3").getAsString());
        assertEquals(2, saved.getAsJsonArray("productSpecList").size());
        assertEquals("加厚款", saved.getAsJsonArray("productSpecList").get(1).getAsJsonObject().get("spec").getAsString());
        String img = saved.get("img").getAsString();
        assertTrue(img, img.startsWith(StandIns.backend().url() + "img/up"));
        // The catalog hears of the new product and shows it.
        StandIns.idleUntil("the catalog to reload", () -> rows.getChildCount() == count + 1);
    }

    @Test
    public void ownProductsAreEditedAndDeleted() throws Exception {
        StandIns.get("app/product/add?name=" + Uri.encode("待删镜架") + "&productCatalogId=2");
        MyActivity catalog = open(43232222, "userid", "1");
        ViewGroup rows = screen(catalog).findViewById(R.id.ll1);
        StandIns.idleUntil("the catalog", () -> row(rows, "手工钛架") != null && row(rows, "待删镜架") != null);

        // performClick without idling still works here, because the start request is recorded
        // synchronously for next() to read.
        row(rows, "手工钛架").findViewById(R.id.lledit).performClick();
        MyActivity edit = (MyActivity) Screens.next();
        assertEquals("产品修改", text(edit, R.id.tv_title));
        View form = screen(edit);
        StandIns.idleUntil("the product", () -> "手工钛架".equals(text(form, R.id.et0)));
        assertEquals("光学镜框", text(form, R.id.tv1));
        assertEquals("眼镜零售", text(form, R.id.tvfenlei1));
        assertEquals("镜框", text(form, R.id.tvfenlei3));
        assertEquals("800", text(form, R.id.et11));
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.llguige)).getChildCount());
        // Two stored pictures give three cells, one more than the pictures, just as one upload
        // gave two.
        assertEquals(3, ((ViewGroup) form.findViewById(R.id.floatlayout1)).getChildCount());
        type(form, R.id.et0, "手工钛架二代");
        submitAndExpect(form, "修改成功");
        assertEquals(2, product("手工钛架二代").getAsJsonArray("productSpecList").size());
        assertEquals("/img/s31a.png,/img/s31b.png".replace("/img/", StandIns.backend().url() + "img/"),
                product("手工钛架二代").get("img").getAsString());
        StandIns.idleUntil("the catalog to reload", () -> row(rows, "手工钛架二代") != null);

        row(rows, "待删镜架").findViewById(R.id.lldel).performClick();
        // Cancelling leaves the product stored; only 确定 deletes it, after which the row goes and a
        // success toast shows.
        tap(Screens.inDialog("取消"));
        assertNotNull(product("待删镜架"));
        row(rows, "待删镜架").findViewById(R.id.lldel).performClick();
        tap(Screens.inDialog("确定"));
        StandIns.idleUntil("the delete", () -> row(rows, "待删镜架") == null && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(product("待删镜架"));
    }

    @Test
    public void publishingRefusesAnIncompleteFormFieldByField() throws Exception {
        int count = products().size();
        View form = screen(open(43222122));
        // Each submit shows only the first unmet check, so the form is filled one step at a time
        // in the order the checks run.
        submitAndExpect(form, "请选择分类");
        // A lower level is refused with a toast until the level above it is chosen.
        tap(form.findViewById(R.id.ll2));
        assertEquals("请先选择一级分类", ShadowToast.getTextOfLatestToast());
        choose(form.findViewById(R.id.tv1), "太阳镜");
        submitAndExpect(form, "请输入产品名称");
        type(form, R.id.et0, "半框");
        type(form, R.id.et1, "半框眼镜");
        type(form, R.id.et11, "300");
        type(form, R.id.et12, "100");
        submitAndExpect(form, "请选择一级分类");
        choose(form.findViewById(R.id.ll1), "眼镜制造");
        tap(form.findViewById(R.id.ll3));
        assertEquals("请先选择二级分类", ShadowToast.getTextOfLatestToast());
        choose(form.findViewById(R.id.ll2), "镜架加工");
        choose(form.findViewById(R.id.ll3), "钛架");
        submitAndExpect(form, "请补全产品价格");
        // Choosing level 1 again clears levels 2 and 3, so the next submit asks for level 2 again.
        choose(form.findViewById(R.id.ll1), "眼镜零售");
        assertEquals("", text(form, R.id.tvfenlei2) + text(form, R.id.tvfenlei3));
        submitAndExpect(form, "请选择二级分类");
        // None of the refused submits stored a product.
        assertEquals(count, products().size());
    }

    @Test
    public void sellerPageShowsTheSellerAndDialsAndNavigates() {
        MyActivity catalog = open(43232222, "userid", "1");
        View page = screen(catalog);
        StandIns.idleUntil("the seller", () -> "演示用户".equals(text(page, R.id.tv11)));
        tap(page.findViewById(R.id.iv11));
        MyActivity seller = (MyActivity) Screens.next();
        View detail = screen(seller);
        StandIns.idleUntil("the seller page", () -> "演示用户".equals(text(detail, R.id.tv1001)));
        // The phone shows masked on the page, while the dial intent below carries it in full.
        assertEquals("138****8000", text(detail, R.id.tv1002));
        assertEquals("浙江省温州市鹿城区五马街 18 号", text(detail, R.id.tv1004));
        assertEquals("光学镜框、太阳镜", text(detail, R.id.tvzhuying));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll88).getVisibility());

        tap(detail.findViewById(R.id.ll2));
        Intent dial = Screens.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800138000"), dial.getData());
        tap(detail.findViewById(R.id.ll4));
        // ll4 opens a choice of map apps, and picking one starts an intent for that app's package
        // with the seller's coordinates.
        tap(Screens.inDialog("腾讯地图"));
        Intent nav = Screens.started();
        assertEquals("com.tencent.map", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("tocoord=27.9938,120.6994"));

        // A seller without an address has nothing to navigate to.
        View other = screen(open(43222, "userid", "2"));
        // Another seller, opened with userid "2", has no address, so ll4 only shows a toast.
        StandIns.idleUntil("the other seller", () -> "李四".equals(text(other, R.id.tv1001)));
        tap(other.findViewById(R.id.ll4));
        assertEquals("未设置地址", ShadowToast.getTextOfLatestToast());
    }

    /**
     * True once no recorded dialog is still showing, meaning every loading tip has closed.
     */
    private static boolean noTips() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    @Test
    public void failedLoadsAndDeletesCloseTheirTipsAndSaySoWhereAsked() throws Exception {
        StandIns.get("app/product/add?name=" + Uri.encode("删不掉的镜架") + "&productCatalogId=2");
        MyActivity catalog = open(43232222, "userid", "1");
        ViewGroup rows = screen(catalog).findViewById(R.id.ll1);
        StandIns.idleUntil("the catalog", () -> row(rows, "删不掉的镜架") != null);
        // With the delete failing, the failure toast shows, every tip closes, and the product
        // stays stored.
        StandIns.failing("app/product/delete", null);
        row(rows, "删不掉的镜架").findViewById(R.id.lldel).performClick();
        tap(Screens.inDialog("确定"));
        StandIns.idleUntil("删除失败", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()) && noTips());
        assertNotNull(product("删不掉的镜架"));
        StandIns.failing("app/product/catalog/list", null);
        // The event makes the catalog reload its categories; with that path failing, the test only
        // waits for the tip to close.
        EventBus.getDefault().post(new FabuchanpinEvent());
        StandIns.idleUntil("the categories' failure", SellerTest::noTips);

        StandIns.failing("app/product/detail", null);
        StandIns.failing("app/base/industry/children", null);
        // Both the product detail and the industry list fail. The form shows the failure toast,
        // and the pickers it opens must still close their tips.
        View form = screen(open(43222111, "id", "1"));
        StandIns.idleUntil("the product's failure", () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()) && noTips());
        tap(form.findViewById(R.id.tv1));
        tap(form.findViewById(R.id.ll1));
        StandIns.idleUntil("the pickers' failures", SellerTest::noTips);
    }

    @Test
    public void repliesAfterTheSellerPagesHaveGoneAreLeftAlone() throws Exception {
        StandIns.get("app/product/add?name=" + Uri.encode("半路离开的镜架") + "&productCatalogId=2");
        MyActivity catalog = open(43232222, "userid", "1");
        ViewGroup rows = screen(catalog).findViewById(R.id.ll1);
        StandIns.idleUntil("the catalog", () -> row(rows, "半路离开的镜架") != null);
        row(rows, "半路离开的镜架").findViewById(R.id.lledit).performClick();
        // Takes the edit fragment itself, so its requests can be started directly and left in
        // flight.
        FragmentEditChanpin form = (FragmentEditChanpin) ((MyActivity) Screens.next()).getSupportFragmentManager().getFragments().get(0);
        StandIns.idleUntil("the product", () -> "半路离开的镜架".equals(text(form.getView(), R.id.et0)));
        form.pickCatalog();
        form.ll123(form.getView().findViewById(R.id.ll1));
        form.submitrequest();
        // Removes the fragment while its picker, industry and submit calls are still running, then
        // lets their replies arrive. The test passes only if those replies leave the removed view
        // alone.
        Screens.leave(form);

        row(rows, "半路离开的镜架").findViewById(R.id.lldel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        EventBus.getDefault().post(new FabuchanpinEvent());
        Screens.find(confirm.getWindow().getDecorView(), "确定").performClick();
        Screens.leave(catalog.getSupportFragmentManager().getFragments().get(0));
        assertNull(product("半路离开的镜架"));
    }
}
