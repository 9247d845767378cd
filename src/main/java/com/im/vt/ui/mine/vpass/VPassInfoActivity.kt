/*
 * Shows the detail page of one NFT. The NFT arrives as a serialized Circle.UserNftInfo in the
 * "nftInfo" extra, which the companion startActivity writes. onCreate parses the extra, derives a
 * token id from the name and fills the cover, contract name, name and token id views. It then
 * wires taps to copy the token id or the contract address text, to open the token's marketplace
 * page in a browser, and to close the page.
 */
package com.im.vt.ui.mine.vpass

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.common.util.Utils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityVpassInfoBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.Circle

/**
 * @Description VPass详情页面
 */
class VPassInfoActivity : BaseActivity<BasePresenter<*>>() {

    /**
     * Set in onCreate before any other use.
     */
    private lateinit var bind: ActivityVpassInfoBinding

    /**
     * Fires an implicit ACTION_VIEW intent, so the system picks whichever installed app handles
     * the parsed URI.
     */
    fun openBrowser(url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityVpassInfoBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()

        // If parsing throws, the default instance is used, so every field renders as its proto
        // default instead of the screen crashing.
        val userNftInfo = try {
            Circle.UserNftInfo.parseFrom(intent.getByteArrayExtra("nftInfo"))
        } catch (e: Exception) {
            Circle.UserNftInfo.getDefaultInstance()
        }
        // token id is the part of the name after the last '#'
        val tokenId = userNftInfo.name.substring(userNftInfo.name.lastIndexOf("#")+1)
        // DATA caches the fetched source bytes on disk rather than the fitted result.
        Glide.with(this).load(userNftInfo.imgUrl)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            )
            .into(bind.ivCover)
        bind.tvContractName.text = userNftInfo.contractName
        bind.tvName.text = userNftInfo.name
        // tokenId is the name's text after its last '#': "VPass #42" gives "42", and a name
        // without '#' is kept whole because lastIndexOf returns -1 and substring starts at 0.
        bind.tvTokenId.text = tokenId
        bind.tvTokenId.clickNoRepeat {
            Utils.copyToClipboard(tokenId)
            Utils.toast(getString(R.string.copy_ok))
        }
        bind.tvContractAddress.clickNoRepeat {
            // Copies whatever the view shows, since this method never sets its text.
            Utils.copyToClipboard(bind.tvContractAddress.text.toString())
            Utils.toast(getString(R.string.copy_ok))
        }
        bind.tvViewInOpenSea.clickNoRepeat {
            // Appends the derived tokenId to a fixed marketplace asset path.
            openBrowser("https://opensea.io/zh-CN/assets/matic/0x0888bd7be4874ca9b150405ad241f17b7235f961/$tokenId")
        }
        bind.tvViewInBlur.clickNoRepeat {
        }
        bind.ivClose.clickNoRepeat { finish() }
    }

    companion object {
        /**
         * Pairs with the parse in onCreate: the proto travels as bytes under the same "nftInfo"
         * key.
         */
        fun startActivity(context: Context, nftInfo: Circle.UserNftInfo) {
            val intent = Intent(context, VPassInfoActivity::class.java).apply {
                putExtra("nftInfo", nftInfo.toByteArray())
            }
            context.startActivity(intent)
        }
    }
}
