/*
 * Flattens a province→city→district tree into one id-to-name map plus id sets that link provinces
 * to cities and cities to districts. The name and code fields hold a current selection, which
 * loadRegions does not touch.
 */
package com.zenvetra.driver.module.home.presenter

import com.zenvetra.driver.common.base.BasePresenter
import com.zenvetra.khy.module.resource.response.RegionData

/**
 * 行政区域加载结果，保留中文省市区名称和原有的省→市、市→区关联关系。
 */
class RegionPresenter : BasePresenter() {

    /**
     * Shared by all three levels, so an id repeated across levels keeps the last name loaded.
     */
    val regionNames = HashMap<String, String>()
    val cityIdsByProvince = HashMap<String, HashSet<String>>()
    val districtIdsByCity = HashMap<String, HashSet<String>>()
    var provinceName = ""
    var cityName = ""
    var districtName = ""
    var provinceCode = ""
    var cityCode = ""
    var districtCode = ""

    init {
        regionNames["0"] = "全国"
    }

    /**
     * 解析省、市、区三级行政区域，记录各级名称以及省→市、市→区的编号关系。
     */
    fun loadRegions(list: List<RegionData>) {
        for (provinceData in list) {
            regionNames[provinceData.id] = provinceData.name
            val cityIds = HashSet<String>()
            for (cityData in provinceData.children) {
                regionNames[cityData.id] = cityData.name
                cityIds.add(cityData.id)
                val districtIds = HashSet<String>()
                for (districtData in cityData.children) {
                    regionNames[districtData.id] = districtData.name
                    districtIds.add(districtData.id)
                }
                // A city without districts still gets an empty set, as does a province without
                // cities.
                districtIdsByCity[cityData.id] = districtIds
            }
            cityIdsByProvince[provinceData.id] = cityIds
        }
    }
}
