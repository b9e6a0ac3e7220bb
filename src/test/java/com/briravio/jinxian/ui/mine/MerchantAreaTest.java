/*
 * Tests the merchant area reached from the user centre, where a passcode popup guards the entry.
 * Inside, a merchant can open the winners list and scan a voucher QR code that leads to a
 * settlement screen. scan(mine, code) walks the whole path (passcode, area screen, query link,
 * scanner) and feeds the scanner a generated QR bitmap, while scan(mine) goes on to the settlement
 * screen for the standard voucher URL. A variant of that URL on another host checks that the
 * scanner opens nothing for it.
 */
package com.briravio.jinxian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briravio.jinxian.R;
import com.briravio.jinxian.common.Constant;
import com.briravio.jinxian.ui.home.activity.WebActivity;
import com.briravio.jinxian.ui.mine.activity.QRScanActivity;
import com.briravio.jinxian.ui.mine.activity.SHAreaActivity;
import com.briravio.jinxian.ui.mine.activity.SettlementActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantAreaTest extends MineTest {
    /**
     * The voucher URL that the QR code encodes; its phone parameter is empty.
     */
    private static final String VOUCHER = "http://lottery.example/shop/api/query_user_info?code=Q1001&phone=";

    private static void enterPasscode(MineActivity mine, String text) {
        click(mine.findViewById(R.id.iv_to_sh));
        // The passcode prompt is a PopupWindow, fetched from the application shadow as the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_input)).setText(text);
        click(popup.getContentView().findViewById(R.id.tv_popup_confirm));
        // The passcode is checked over HTTP, so the wait comes before reading the toast or the
        // next started screen.
        waitForHttp();
    }

    private QRScanActivity scan(MineActivity mine, String code) throws Exception {
        // The server accepts 13900139000 as the passcode, and the same value reappears as the
        // phone in the winners list URL.
        enterPasscode(mine, "13900139000");
        SHAreaActivity area = start(shadowOf(mine).getNextStartedActivity());
        click(area.findViewById(R.id.iv_to_query));
        // getNextStartedActivity removes the Intent it returns, so each check sees the next screen
        // that was started.
        Intent winners = shadowOf(area).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), winners.getComponent().getClassName());
        assertTrue(winners.getStringExtra("intent_param").contains("commercialList?phone=13900139000"));
        QRScanActivity scan = open(area, R.id.iv_to_scan);
        ((ZXingView) scan.findViewById(R.id.zbarview)).decodeQRCode(qr(code));
        idle();
        assertTrue(scan.isFinishing());
        return scan;
    }

    private SettlementActivity scan(MineActivity mine) throws Exception {
        // Scanning the voucher starts the settlement screen, which loads the voucher over HTTP.
        SettlementActivity settle = start(shadowOf(scan(mine, VOUCHER)).getNextStartedActivity());
        waitForHttp();
        return settle;
    }

    @Test
    public void scannedVoucherIsSettledOnceAtTheMerchantsShop() throws Exception {
        MineActivity mine = openMine(true);
        SettlementActivity settle = scan(mine);
        assertEquals("县城百货超市", ((TextView) settle.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("50元购物券", ((TextView) settle.findViewById(R.id.tv_describe)).getText().toString());

        // On a second scan of the same voucher the voucher block is hidden and iv_sx is shown.
        SettlementActivity again = scan(mine);
        assertEquals(View.GONE, again.findViewById(R.id.ll_quan).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_sx).getVisibility());
    }

    @Test
    public void voucherCodeOfAnotherHostIsNotOpened() throws Exception {
        // Grants camera and storage access before the scanner opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        QRScanActivity scan = scan(openMine(true), VOUCHER.replace("lottery.example", "other.example"));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        // An invalid code raises a toast and starts nothing.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void unknownPasscodeIsRefused() {
        MineActivity mine = openMine(true);
        enterPasscode(mine, "13000000000");
        assertEquals("口令不正确", ShadowToast.getTextOfLatestToast());
        // A wrong passcode raises a toast and stays in the user centre without starting the area.
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void voucherAnswerWithoutItsDataIsAFailure() {
        // code 10000 but no "data": the success handler cannot read the voucher
        start(new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class)
                .putExtra(Constant.INTENT_PARAM1, System.getProperty("server.url") + "v2/api/app/getAPPConfig"));
        waitForHttp();
        // The test expects only a toast while it keeps running, so the failed read is handled
        // inside the screen.
        assertEquals("解析异常", ShadowToast.getTextOfLatestToast());
    }

    private static Bitmap qr(String text) throws Exception {
        // Renders the text as a 240 by 240 QR matrix; each set bit becomes a black pixel and each
        // clear bit a white one, giving the scanner a plain bitmap to decode.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
