/*
 * Uploads a file by path: getFilePart builds the request part, apiService.uploadFile sends it, and
 * getNotNullData is given an empty UploadFileData as its default.
 */
package com.zenvetra.driver.module.web.repository

import com.zenvetra.driver.common.response.ApiResponse
import com.zenvetra.khy.module.resource.http.apiService
import com.zenvetra.khy.module.resource.repository.ResourceRepository
import com.zenvetra.khy.module.resource.response.UploadFileData

class PdfUploadRepository : ResourceRepository() {
    suspend fun uploadFile(path: String): ApiResponse<UploadFileData> {
        val filePart = getFilePart(path)
        return getNotNullData(apiService.uploadFile(filePart), UploadFileData())
    }
}
