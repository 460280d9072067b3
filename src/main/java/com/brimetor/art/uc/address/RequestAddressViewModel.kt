/*
 * Downloads a province list for address entry as a JSON file, parses it into AddressProvinceData,
 * and also saves address data, reporting results through two LiveData fields. requestAddressData
 * downloads the file and stores its local path under the sp_local_json_path key, and can also
 * parse the file right away. loadLocalJson later parses the file at that stored path without
 * downloading again. File reads, parsing and the save call run inside launchIO, and every result
 * is posted with postValue.
 */
package com.brimetor.art.uc.address

import androidx.lifecycle.ViewModel
import app.storage.LocalStorage
import app.util.JsonUtils
import app.util.file.DirectoryUtils
import result.BaseResult
import result.Response
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.ui.common.download.VideoDownloader
import androidx.lifecycle.MutableLiveData
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.uc.address.data.AddressProvinceData
import com.brimetor.art.uc.myart.service.GoodsListServiceManager
import java.io.File

class RequestAddressViewModel: ViewModel() {

    companion object{
        private const val TAG = "RequestAddress"
    }

    /**
     * Gets a parsed province list on success. A missing file, an empty parse result or a thrown
     * error gives an ErrorResult with code -1 and an empty message.
     */
    val addressData = MutableLiveData<BaseResult>()
    val saveResult = MutableLiveData<BaseResult>()


    /**
     * Turns download events into a single path callback that fires on finish: the file path on
     * success, or an empty string on failure.
     */
    class DownloadCallback(private val callback: (String) -> Unit) : VideoDownloader.DownloadListener() {
        override fun onStart() {
            //开始下载
        }

        override fun onProgress(current: Long, total: Long, speed: String) {
            //更新进度
        }

        override fun onSuccess(filePath: String) {
            callback(filePath)
        }

        // A failed download reports an empty path
        override fun onFailure(cause: String, msg: String) {
            callback("")
        }
    }

    fun downloadJson(url : String, callback: (String) -> Unit){
        // The file goes under the "file" directory and is named by the URL's hash code, so the
        // same URL always gives the same file name.
        VideoDownloader.download(url, DirectoryUtils.getDirPath("file"),url.hashCode().toString(),DownloadCallback(callback))
    }

    fun loadLocalJson(){
        launch(this, {
            val result = launchIO {
                // The path is the value returned for the sp_local_json_path key, with an empty
                // default and cast to String; requestAddressData stores downloaded paths under
                // that key.
                val addressData =
                    LocalStorage.getInstance().putValue("sp_local_json_path", "") as String
                val localExists = DirectoryUtils.exists(File(addressData))
                val dataText = DirectoryUtils.readText(File(addressData))
                // The file must exist and the path must be non-empty; otherwise the block yields
                // "", and the hasValue check below then posts an error.
                if (localExists && addressData.hasValue()){
                    JsonUtils.parseList(dataText, AddressProvinceData::class.java)
                }else{
                    ""
                }
            }
            if (result.hasValue()){
                addressData.postValue(BaseResult.SuccessResult(result))
            }else{
                addressData.postValue(BaseResult.ErrorResult(Response(-1,"")))
            }
        }, {
            addressData.postValue(BaseResult.ErrorResult(Response(-1,"")))
        })
    }

    /**
     * With sendData false it only downloads and records the path, as the worker does; with true it
     * also parses the file and posts to addressData.
     */
    fun requestAddressData(jsonUrl: String, sendData: Boolean = false){
        logDebug(TAG, "开始下载 json 文件")
        downloadJson(jsonUrl){
            if (it.hasValue()){
                logDebug(TAG, "下载 json 文件成功，本地路径：${it}")
                // The path is stored before parsing, so loadLocalJson can reuse the file without
                // another download.
                LocalStorage.getInstance().saveValue("sp_local_json_path", it)
                if (sendData){
                    val localJsonPath =
                        LocalStorage.getInstance().putValue("sp_local_json_path", "") as String
                    val localExists = DirectoryUtils.exists(File(localJsonPath))
                    // If the recorded file is gone, an error is posted and parsing is skipped.
                    if (!localExists){
                        addressData.postValue(BaseResult.ErrorResult(Response(-1, "")))
                        return@downloadJson
                    }
                    launch(this, {
                        val result = launchIO {
                            val data = DirectoryUtils.readText(File(localJsonPath))
                            JsonUtils.parseList(data, AddressProvinceData::class.java)
                        }
                        if (result.hasValue()){
                            addressData.postValue(BaseResult.SuccessResult(result))
                        }else{
                            addressData.postValue(BaseResult.ErrorResult(Response(-1,"")))
                        }
                    }, {
                        addressData.postValue(BaseResult.ErrorResult(Response(-1,"")))
                    })
                }
            }else{
                // Without sendData a failed download is only logged, so observers get nothing.
                if (sendData){
                    addressData.postValue(BaseResult.ErrorResult(Response(-1,"")))
                }
                logDebug(TAG, "下载 json 文件成功失败")
            }
        }
    }

    fun saveAddressData(params: Map<String, Any>){
        launch(this, {
            val data = launchIO {
                GoodsListServiceManager.saveAddressData(params)
            }
            logDebug(TAG, "商品列表页，数据结果：$data")
            // Any value the service returns counts as success; only thrown errors reach the second
            // lambda, which passes their code and message on.
            saveResult.postValue(BaseResult.SuccessResult(data))
        }, {
            saveResult.postValue(BaseResult.ErrorResult(Response(it.code, it.message)))
        })
    }
}
