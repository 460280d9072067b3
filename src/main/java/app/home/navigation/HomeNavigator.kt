/*
 * Routes a goods item to its detail screen. Blind-box goods open the Flutter PelnoVel detail.
 * Otherwise, albumType 1 opens DiffAlbumFragment with aid and market_type set to 1, and any other
 * album type opens the Flutter album detail.
 */
package app.home.navigation

import android.content.Context
import app.flutter.FlutterRouter
import com.syrovio.commonmodule.router.navigation.Navigation
import com.brimetor.art.app.home.data.ArtGoodsDetailData
import com.brimetor.art.product.enums.GoodsSaleStatusEnum
import com.brimetor.art.product.enums.GoodsTypeEnum

object HomeNavigator {

    fun navigateToGoodsDetail(context: Context, data: ArtGoodsDetailData?) {
        val albumId = data?.albumId.toString()
        val gId = data?.gId?.toString() ?: ""
        val albumType = data?.albumType
        // With null data this compares null to the blind-box type, so it is false and the album
        // branches run.
        val isPelnoVel = data?.gType == GoodsTypeEnum.BLIND_BOX.type

        if (isPelnoVel) {
            FlutterRouter.getInstance().openPelnoVelDetail(context, albumId, gId)
        } else {
            // A missing onSale becomes -100 before getStatus maps it to a sale status.
            val onSale: Int = data?.onSale ?: -100
            val status = GoodsSaleStatusEnum.getStatus(onSale)
            when (albumType) {
                1 -> {    // 专辑类型为 1 时打开 DiffAlbumFragment
                    val requestParams = LinkedHashMap<String, String>()
                    requestParams["aid"] = (albumId)
                    requestParams["market_type"] = "1"
                    Navigation.navigate(
                        context,
                        "/module_app/fragment/DiffAlbumFragment",
                        requestParams
                    )
                }

                else -> {
                    // Both branches call openAlbumDetail with the same arguments, so the sale
                    // status does not change where this goes.
                    if (status == GoodsSaleStatusEnum.SOLD_OUT) {
                        // 已售罄
                        FlutterRouter.getInstance().openAlbumDetail(context, albumId, gId)
                    } else {
                        // 在售
                        FlutterRouter.getInstance().openAlbumDetail(context, albumId, gId)
                    }
                }
            }
        }
    }
}
