/*
 * Turns numeric payment type codes into icon drawables and provides small color utilities: parsing
 * a color with a separate alpha, reading the color of one pixel of a rendered View, and
 * compositing two colors. The icon lookup is a plain table. The pixel and mixing helpers draw into
 * throwaway ARGB_8888 bitmaps and read a pixel back.
 */
package app.kit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat

import app.util.BitmapUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

object PayIcons {
    fun getPaymentIcon(context: Context, payType: Int): Drawable? {
        // Codes 36 to 75 map to topup_type drawables and codes 77 to 125 map to pay_way drawables.
        // Several codes share one image, such as 77, 102 and 120 for pay_way_internetbank_1002, or
        // 103, 118 and 125 for pay_way_grabpay. Codes 57 and 89 pick different gopay images.
        when (payType) {
            36 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_googlepay)
            45 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_paypal)
            60 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_linepay)
            64 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_gcash)
            66 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_grabpay)
            57 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_gopay)
            58 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_roduwallet)
            68 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_paytm)
            69 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_freecharge)
            70 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_upi)
            73 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_truemoveh)
            74 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_truemoney)
            75 -> return ContextCompat.getDrawable(context, R.drawable.topup_type_huaweipay)

            77 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)
            78 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_upi)
            79 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_phonepe)
            80 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_mobikwik)
            81 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_alipayhk)
            82 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_wechat)
            83 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_seveneleven)
            84 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_familymart)
            85 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_hilife)
            86 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_ok_mart)
            87 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_va_ys)
            88 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_va_fb)
            89 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_gopay)
            90 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_ovo)
            91 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_dana)
            92 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_dokuwallet)
            93 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_linkaja)
            94 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_akulaku)
            95 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_shopeepay)
            96 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_bri)
            97 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_danamon)
            98 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_maybank_qr_online)
            99 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_permate)
            100 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_bank_transfer)
            101 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_alipayhk)
            102 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)

            103 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            104 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_dragonpay)
            105 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_gcash)
            106 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_paymaya)

            107 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_true_money)
            108 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_prompt_pay)

            109 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_rabbit_linepay)
            110 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_shopeepay)

            111 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_bbl)
            112 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_scb)
            113 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_bay)
            114 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_ktb)
            115 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_kbank)

            116 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_boost)
            117 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_touchngo)
            118 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            119 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_maybank_qr_online)
            120 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)

            121 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_atmonline)
            122 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_nlwallet)
            123 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_enets)
            124 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_paynow)
            125 -> return ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
        }
        // Reached for any code not listed above, such as 76 or 126.
        return null
    }

    /**
     * Returns the same add-card drawable for every cardNum and payType.
     */
    fun getAddCardIcon(context: Context, cardNum: String, payType: Int): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.pay_way_add_card)
    }


    fun parseColorWithAlpha(color: String, alpha: String): Int {
        // Util.colorChangeAlpha must yield hex digits without a leading '#', since one is
        // prepended here; Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        return Color.parseColor("#" + Util.colorChangeAlpha(color, alpha))
    }

    /**
     * 获取view指定点像素颜色
     */
    fun getViewPixelColor(v: View, x: Int, y: Int): Int {
        var colorSet: Int
        // The bitmap is (x + 1) by (y + 1), the smallest that still contains pixel (x, y). For x =
        // 10 and y = 4 it is 11 by 5, and the target is its bottom-right pixel. The view draws
        // from its own origin, and anything beyond the bitmap is clipped.
        try {
            // 创建一个Bitmap对象，并将View绘制到其中
            val bitmap = Bitmap.createBitmap(x + 1, y + 1, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            v.draw(canvas)
            // 获取指定点的像素颜色
            colorSet = bitmap.getPixel(x, y)
            // Recycled once the color is read, since only the int is returned.
            BitmapUtils.recycleBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            LOG.E("colorTRst", " Error ${e} } ")
            // Negative coordinates make createBitmap reject the size. That, or any other
            // exception, is caught here, and the method returns the white resource color instead.
            colorSet = APP.getResColor(R.color.white)
        }
        return colorSet

    }


    /**
     * 叠加两个颜色
     */
    fun mixColors(color1: Int, color2: Int): Int {
        // Pixel (0, 0) of the new bitmap starts fully transparent; Rect(0, 0, 1, 1) covers just
        // that pixel.
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // 创建画布和画笔
        val canvas = Canvas(bitmap)
        // A default Paint uses SRC_OVER, so color2 is blended over color1, which is itself blended
        // over transparent.
        val paint = Paint()

        // 绘制第一个颜色
        paint.color = color1
        // After this draw alone, an opaque color1 sits in the pixel exactly.
        canvas.drawRect(Rect(0, 0, 1, 1), paint)

        // 绘制第二个颜色，叠加到上面
        paint.color = color2
        // Example: opaque red 0xFFFF0000 under half-transparent black 0x80000000 reads back about
        // 0xFF7F0000; an opaque color2 comes back unchanged.
        canvas.drawRect(Rect(0, 0, 1, 1), paint)

        // 获取叠加后的颜色
        val mixedColor = bitmap.getPixel(0, 0)
        return mixedColor
    }
}
