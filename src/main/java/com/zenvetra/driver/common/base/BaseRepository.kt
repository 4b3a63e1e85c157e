/*
 * Base class for repositories that turns request data into OkHttp bodies and file parts, and
 * replaces null payloads in API results. The getBody overloads all end in the String version: a
 * RqCommonModel becomes text through its toString, and the media type defaults to JSON UTF-8. A
 * file path becomes a multipart part under the field name "file". The getNotNullData overloads
 * return a new ApiResponse with a fallback only when data is null, and otherwise return the same
 * instance.
 */
package com.zenvetra.driver.common.base

import androidx.annotation.StringRes
import com.zenvetra.driver.common.response.ApiResponse
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class BaseRepository {

    private val defaultContent: String = "application/json; charset=utf-8"
    private val fileContent: String = "multipart/form-data"

    /**
     * Property initializers run in declaration order, so defaultContent must stay above this line;
     * declared below it, defaultContent would still be null when toMediaType reads it.
     */
    private val defaultType: MediaType? = getDefaultMediaType()

    /**
     * 默认request的content-type
     */
    private fun getDefaultMediaType(): MediaType? = getMediaType(defaultContent)

    /**
     * Builds the paging request model with the keys pageNum and pageSize; the values go in
     * unchecked, so zero or negative numbers are passed on as they are.
     */
    protected fun getPagerModel(pageNum: Int, pageSize: Int): RqCommonModel {
        val model = RqCommonModel()
        model.withNumber("pageNum", pageNum)
        model.withNumber("pageSize", pageSize)
        return model
    }


    /**
     * 根据content-type获取MediaType
     * @param contentType String
     * @return MediaType?
     */
    private fun getMediaType(contentType: String): MediaType? = contentType.toMediaType()

    /**
     * Needs BaseApplication.context to be set before any repository calls this.
     */
    fun getString(@StringRes resId: Int): String {
        return BaseApplication.context.getString(resId)
    }

    fun getBody(model: RqCommonModel): RequestBody {
        return getBody(model, defaultType)
    }

    /**
     * The request text is exactly what RqCommonModel.toString produces.
     */
    fun getBody(model: RqCommonModel, type: MediaType?): RequestBody {
        return getBody(model.toString(), type)
    }

    fun getBody(content: String): RequestBody {
        return getBody(content, defaultType)
    }

    /**
     * OkHttp encodes the text with the charset of type, falling back to UTF-8 when type is null or
     * names no charset.
     */
    fun getBody(content: String, type: MediaType?): RequestBody {
        return content.toRequestBody(type)
    }

    //传参时 形如 name:file
    fun getFilePart(path: String): MultipartBody.Part {
        val file = File(path)
        // The part name comes from the last path segment, so "/a/b/photo.jpg" is sent as
        // "photo.jpg"; the file is only read when the body is written, so a missing file fails at
        // send time.
        return MultipartBody.Part.createFormData("file", file.name, getFileBody(file))
    }

    private fun getFileBody(path: String): RequestBody {
        return getFileBody(File(path))
    }

    private fun getFileBody(file: File): RequestBody {
        return file.asRequestBody(getMediaType(fileContent))
    }


    /**
     * 处理返回B结果为空的情况
     * @param info ApiResponse<T>
     * @param s T
     * @return ApiResponse<T>
     */
    fun <T> getNotNullData(info: ApiResponse<T>, s: T): ApiResponse<T> {
        if (info.data == null) {
            // In this branch data is null, so the copy keeps code and message and carries s as its
            // data.
            return ApiResponse(info.code, info.message, info.data ?: s)
        }
        return info
    }


    /**
     * 泛型具体化 通过class来实现
     * 处理返回B结果为空的情况
     * @param info ApiResponse<T>
     * @param clazz Class<T>
     * @return ApiResponse<T>
     */
    fun <T : Any> getNotNullData(info: ApiResponse<T>, clazz: Class<T>): ApiResponse<T> {
        if (info.data == null) {
            // newInstance needs an accessible no-argument constructor and throws otherwise, which
            // stops the response from being returned.
            return ApiResponse(info.code, info.message, info.data ?: clazz.newInstance())
        }
        return info
    }

}
