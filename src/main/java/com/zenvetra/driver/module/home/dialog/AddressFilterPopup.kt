/*
 * Bottom popup that walks the user from province to city to district, either for the shipping
 * origin (selectType 0) or for the destination (selectType 1). The chosen values live on the
 * shared RegionPresenter. The origin path writes provinceName, cityName and districtName, and the
 * destination path writes provinceCode, cityCode and districtCode. Both paths read
 * cityIdsByProvince, districtIdsByCity and regionNames. Tab clicks and list taps change those
 * values and the current level, then redraw the tabs with an update*Labels method and refill the
 * adapter with a load*List method. A finished choice is reported through callback, and the popup
 * opens only through showSendPopup or showReceivePopup.
 */
package com.zenvetra.driver.module.home.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.adapter.AddressFilterAdapter
import com.zenvetra.driver.module.home.adapter.OnCodeSelectListener
import com.zenvetra.driver.module.home.presenter.RegionPresenter
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs

/**
 *   desc   :   地址筛选弹窗
 */
class AddressFilterPopup(
    context: Context,
    private val commoditySupplyPresenter: RegionPresenter) : BasePopupWindow(context) {
    //创建弹窗时传入的上下文
    val popupContext: Context = context
    //标题
    var titleView: TextView
    //省视图
    var provinceView: TextView
    //城市视图
    var cityView: TextView
    //区视图
    var districtView: TextView
    //省下面条形框
    var provinceBar: View
    //城市下面条形框
    var cityBar: View
    //区下面条形框
    var districtBar: View
    //地区列表视图
    var recyclerView: RecyclerView
    //地址列表适配器
    var adapter: AddressFilterAdapter
    //选择类型 0：发货地选择，1：收货地选择
    var selectType = 0
    //当前选择的级别 0：省级别，1：市级别，2：区级别
    var sendLevel = 0
    /**
     * Level of the destination path, kept apart from sendLevel so each path reopens at its own
     * depth.
     */
    var receiveLevel = 0
    /**
     * Receives the selection type and the final value once a choice is complete; while it is null
     * a finished choice only shows up in the tabs.
     */
    var callback: ResultCallback?=null

    init {
        // The layout is set first because every findViewById below searches it, and the popup is
        // placed at the bottom of the screen.
        setContentView(createPopupById(R.layout.popup_address_filter))
        setPopupGravity(Gravity.BOTTOM)
        titleView = findViewById(R.id.tv_title)
        provinceView = findViewById(R.id.tv_province)
        cityView = findViewById(R.id.tv_city)
        districtView = findViewById(R.id.tv_district)
        provinceBar = findViewById(R.id.bar_province)
        cityBar = findViewById(R.id.bar_city)
        districtBar = findViewById(R.id.bar_district)
        recyclerView = findViewById(R.id.recycler_view)
        //取消按钮点击
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(DismissClickListener(500,this))
        //省点击
        provinceView.setOnClickListener(object :SingleClickListener(){
            // Going back to the province tab clears all three stored values of the active path, so
            // the tabs read as nothing chosen and the full province list reloads.
            override fun singleClick(v: Int) {
                if(selectType==0){
                    commoditySupplyPresenter.provinceName=""
                    commoditySupplyPresenter.cityName=""
                    commoditySupplyPresenter.districtName=""
                    sendLevel=0
                    updateSendLabels()
                    loadSendList()
                }else{
                    commoditySupplyPresenter.provinceCode=""
                    commoditySupplyPresenter.cityCode=""
                    commoditySupplyPresenter.districtCode=""
                    receiveLevel=0
                    updateReceiveLabels()
                    loadReceiveList()
                }
            }
        })
        //城市点击
        cityView.setOnClickListener(object :SingleClickListener(){
            // The city tab keeps the province but clears city and district, then reloads that
            // province's cities; the stored province must already be a key of cityIdsByProvince.
            override fun singleClick(v: Int) {
                if(selectType==0){
                    commoditySupplyPresenter.cityName=""
                    commoditySupplyPresenter.districtName=""
                    sendLevel=1
                    updateSendLabels()
                    loadSendList()
                }else{
                    commoditySupplyPresenter.cityCode=""
                    commoditySupplyPresenter.districtCode=""
                    receiveLevel=1
                    updateReceiveLabels()
                    loadReceiveList()
                }
            }

        })
        //区点击
        districtView.setOnClickListener(object :SingleClickListener(){
            // The district tab clears only the district and reloads the districts of the stored
            // city.
            override fun singleClick(v: Int) {
                if(selectType==0){
                    commoditySupplyPresenter.districtName=""
                    sendLevel=2
                    updateSendLabels()
                    loadSendList()
                }else{
                    commoditySupplyPresenter.districtCode=""
                    receiveLevel=2
                    updateReceiveLabels()
                    loadReceiveList()
                }
            }
        })
        //地址列表适配器
        adapter= AddressFilterAdapter(commoditySupplyPresenter)
        // onChanged fires when the adapter reports a whole-set change, so each newly loaded level
        // starts at its first row instead of the previous list's scroll offset.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                recyclerView.scrollToPosition(0)
            }
        })
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter=adapter
        //地址点击监听
        adapter.listener = object : OnCodeSelectListener {
            // type picks the path and index picks the level. At province or city level, position 0
            // ends the choice at once with that value; any other row stores the value and moves
            // one level down. For example, index 0 sets sendLevel to 1 and loads that province's
            // cities. A district always ends the choice.
            override fun onCodeSelect(code: String, position: Int, type: Int, index: Int) {
                if(type==0){
                    when(index){
                        0->{//选择的省级
                            commoditySupplyPresenter.provinceName=code
                            updateSendLabels()
                            if(position==0){//全国
                                callback?.onResult(type,code)
                            }else{
                                sendLevel=index+1
                                loadSendList()
                            }
                        }
                        1->{//选择的市级
                            commoditySupplyPresenter.cityName=code
                             updateSendLabels()
                            if(position==0){//全省
                                callback?.onResult(type,code)
                            }else{
                                sendLevel=index+1
                                loadSendList()
                            }
                        }
                        2->{//选择的区级
                            // Districts are the deepest level, so the value is reported without
                            // loading another list.
                            commoditySupplyPresenter.districtName=code
                            updateSendLabels()
                            callback?.onResult(type,code)
                        }
                    }
                }else if(type==1){
                    when(index){
                        0->{//选择的省级
                            commoditySupplyPresenter.provinceCode=code
                            updateReceiveLabels()
                            if(position==0){//全国
                                callback?.onResult(type,code)
                            }else{
                                receiveLevel=index+1
                                loadReceiveList()
                            }
                        }
                        1->{//选择的市级
                            commoditySupplyPresenter.cityCode=code
                             updateReceiveLabels()
                            // As on the origin path, position 0 at city level reports the value
                            // instead of loading districts.
                            if(position==0){
                                callback?.onResult(type,code)
                            }else{
                                receiveLevel=index+1
                                loadReceiveList()
                            }
                        }
                        2->{//选择的区级
                            commoditySupplyPresenter.districtCode=code
                            updateReceiveLabels()
                            callback?.onResult(type,code)
                        }
                    }
                }
            }
        }
    }

    /**
     * 发货地加载列表
     */
    private fun loadSendList(){
        // Each level hands the adapter the path type, the level, the child list, the parent value
        // with its whole-area label, and the currently stored value. At province level the parent
        // value is "0", the same value updateSendLabels shows as the whole country.
        when(sendLevel){
            0->{//省级别
                val set: Set<String> = commoditySupplyPresenter.cityIdsByProvince.keys
                adapter.updateData(selectType,sendLevel,set.toList(),"0","全国",commoditySupplyPresenter.provinceName)
            }
            1->{//市级别
                // provinceName must be a key of cityIdsByProvince here. Otherwise set is null and
                // the !! below throws.
                val set: Set<String>? = commoditySupplyPresenter.cityIdsByProvince[commoditySupplyPresenter.provinceName]
                adapter.updateData(selectType,sendLevel,set!!.toList(),commoditySupplyPresenter.provinceName,"全省",commoditySupplyPresenter.cityName)
            }
            2->{//区级别
                // cityName must be a key of districtIdsByCity, or the !! below throws.
                val set: Set<String>? = commoditySupplyPresenter.districtIdsByCity[commoditySupplyPresenter.cityName]
                adapter.updateData(selectType,sendLevel,set!!.toList(),commoditySupplyPresenter.cityName,"全市",commoditySupplyPresenter.districtName)
            }
        }
    }

    /**
     * 收货地加载列表
     */
    private fun loadReceiveList(){
        // Mirrors loadSendList, but keys the maps with the destination path's code fields.
        when(receiveLevel){
            0->{//省级别
                val set: Set<String> = commoditySupplyPresenter.cityIdsByProvince.keys
                adapter.updateData(selectType,receiveLevel,set.toList(),"0","全国",commoditySupplyPresenter.provinceCode)
            }
            1->{//市级别
                // provinceCode must be a key of cityIdsByProvince, or the !! below throws.
                val set: Set<String>? = commoditySupplyPresenter.cityIdsByProvince[commoditySupplyPresenter.provinceCode]
                adapter.updateData(selectType,receiveLevel,set!!.toList(),commoditySupplyPresenter.provinceCode,"全省",commoditySupplyPresenter.cityCode)
            }
            2->{//区级别
                // cityCode must be a key of districtIdsByCity, or the !! below throws.
                val set: Set<String>? = commoditySupplyPresenter.districtIdsByCity[commoditySupplyPresenter.cityCode]
                adapter.updateData(selectType,receiveLevel,set!!.toList(),commoditySupplyPresenter.cityCode,"全市",commoditySupplyPresenter.districtCode)
            }
        }
    }

    /**
     * 更新发货地标签
     */
    fun updateSendLabels(){
        // All deeper tabs are hidden first, and only the tabs the stored values reach are shown
        // again. Example: provinceName "0" shows the whole-country text with city and district
        // hidden; provinceName P with cityName P shows P's name and a whole-province city tab,
        // while the district tab stays hidden.
        cityView.visibility=View.GONE
        cityBar.visibility=View.GONE
        districtView.visibility=View.GONE
        districtBar.visibility=View.GONE

        // An empty string means this level has not been chosen yet.
        if(commoditySupplyPresenter.provinceName==""){
            provinceView.text="请选择"
        }else if(commoditySupplyPresenter.provinceName=="0"){
            provinceView.text="全国"
        }else{
            cityView.visibility=View.VISIBLE
            cityBar.visibility=View.VISIBLE
            // The tab text is looked up in regionNames by the stored value.
            provinceView.text=commoditySupplyPresenter.regionNames[commoditySupplyPresenter.provinceName]
            // A city equal to its province marks the whole-province choice, and a district equal
            // to its city marks the whole-city choice.
            if(commoditySupplyPresenter.cityName==""){
                cityView.text="请选择"
            }else if(commoditySupplyPresenter.cityName==commoditySupplyPresenter.provinceName){
                cityView.text="全省"
            }else{
                districtView.visibility=View.VISIBLE
                districtBar.visibility=View.VISIBLE
                cityView.text=commoditySupplyPresenter.regionNames[commoditySupplyPresenter.cityName]
                if(commoditySupplyPresenter.districtName==""){
                    districtView.text="请选择"
                }else if(commoditySupplyPresenter.districtName==commoditySupplyPresenter.cityName){
                    districtView.text="全市"
                }else{
                    districtView.text=commoditySupplyPresenter.regionNames[commoditySupplyPresenter.districtName]
                }
            }
        }
    }

    /**
     * 更新收货地标签
     */
    fun updateReceiveLabels(){
        // Same rules as updateSendLabels, applied to the destination path's code fields.
        cityView.visibility=View.GONE
        cityBar.visibility=View.GONE
        districtView.visibility=View.GONE
        districtBar.visibility=View.GONE

        if(commoditySupplyPresenter.provinceCode==""){
            provinceView.text="请选择"
        }else if(commoditySupplyPresenter.provinceCode=="0"){
            provinceView.text="全国"
        }else{
            cityView.visibility=View.VISIBLE
            cityBar.visibility=View.VISIBLE
            provinceView.text=commoditySupplyPresenter.regionNames[commoditySupplyPresenter.provinceCode]
            if(commoditySupplyPresenter.cityCode==""){
                cityView.text="请选择"
            }else if(commoditySupplyPresenter.cityCode==commoditySupplyPresenter.provinceCode){
                cityView.text="全省"
            }else{
                districtView.visibility=View.VISIBLE
                districtBar.visibility=View.VISIBLE
                cityView.text=commoditySupplyPresenter.regionNames[commoditySupplyPresenter.cityCode]
                if(commoditySupplyPresenter.districtCode==""){
                    districtView.text="请选择"
                }else if(commoditySupplyPresenter.districtCode==commoditySupplyPresenter.cityCode){
                    districtView.text="全市"
                }else{
                    districtView.text=commoditySupplyPresenter.regionNames[commoditySupplyPresenter.districtCode]
                }
            }
        }
    }

    /**
     * 显示发货地
     */
    fun showSendPopup(){
        // selectType is set before loading because it is passed to the adapter with the list. The
        // list is loaded before the labels are drawn, and the popup is shown last.
        titleView.text="选择发货地"
        selectType=0
        loadSendList()
        updateSendLabels()
        showPopupWindow()
    }

    /**
     * 显示收货地
     */
    fun showReceivePopup(){
        // Same order as showSendPopup for the destination path; values and level from an earlier
        // opening are kept, so the popup reopens where it was left.
        titleView.text="选择收货地"
        selectType=1
        loadReceiveList()
        updateReceiveLabels()
        showPopupWindow()
    }

    /**
     * 取消点击监听
     */
    private class DismissClickListener(private val interval:Int, private val popup: AddressFilterPopup):View.OnClickListener{

        /**
         * Starts at 0 so the first tap passes.
         */
        private var lastClickTime=0L
        override fun onClick(v: View?) {
            val curTime=System.currentTimeMillis()
            // Taps within interval milliseconds of the last accepted tap are dropped, and abs also
            // covers a clock that moved backwards. With interval 500, taps at t, t+300 and t+600
            // dismiss at t and at t+600.
            if(abs(curTime-lastClickTime)<interval){
                return
            }
            lastClickTime=curTime
            popup.dismiss()
        }
    }
}
