/*
 * Stand-in for the app's backend server, which cannot be had: NOT the real server. It answers the
 * calls of DriverApiService (account-platform, driver-center, basic-ability, resource, supervision)
 * and of the "gaea" open-API gateway (under <base>/gateway/), and nothing else. State lives in
 * memory, seeded from driver-server-seed.json; every answer is computed from that state and the
 * request. It serves on a loopback port only and never calls out.
 */
package com.zenvetra.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Usage: `val server = DriverServer(); val base = server.start()` gives "http://127.0.0.1:<port>/"
 * (the app's `ApiConfig.baseUrl`); [gatewayUrl] is the gateway's base. [shutdown] stops it.
 * [clock] (ms) may be replaced by tests to expire tokens and SMS codes.
 */
class DriverServer(seedJson: String = defaultSeed()) {

    companion object {
        const val SEED_RESOURCE = "driver-server-seed.json"
        const val OK = "00000"
        const val TOKEN_OUT = "RBAC001"
        const val BAD_REQUEST = "A0400"
        const val DENIED = "A0401"
        const val NOT_FOUND = "A0404"
        const val CONFLICT = "A0409"

        /** The seed: the class-path resource, else the file under stubs/server of the project root. */
        fun defaultSeed(): String =
            DriverServer::class.java.classLoader.getResource(SEED_RESOURCE)?.readText()
                ?: File("stubs/server/$SEED_RESOURCE").takeIf { it.isFile }?.readText()
                ?: error("$SEED_RESOURCE is neither on the class path nor in stubs/server/")

        fun md5(text: String): String = md5(text.toByteArray())
        private fun md5(bytes: ByteArray): String =
            MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    private class Fail(val code: String, message: String) : RuntimeException(message)
    private class Session(val userId: Long, val access: String, val refresh: String, var expiresAt: Long, val refreshUntil: Long)
    private class SmsCode(val code: String, val purpose: String, val expiresAt: Long)
    private class GatewayToken(val userId: Long?, val expiresAt: Long)

    /** One request: its body read once as JSON and as form fields; [user] is set for token routes. */
    private class Call(val req: RecordedRequest, val bytes: ByteArray) {
        val raw = bytes.decodeToString()
        val json: JsonElement? = runCatching { JsonParser.parseString(raw) }.getOrNull()
        val body: JsonObject = json as? JsonObject ?: JsonObject()
        val form: Map<String, String> = buildMap {
            // a multipart body (a file upload) holds no form fields
            if (json !is JsonObject && json !is JsonArray && req.getHeader("Content-Type")?.startsWith("multipart/") != true) {
                raw.split('&').filter { '=' in it }.forEach {
                    put(decode(it.substringBefore('=')), decode(it.substringAfter('=')))
                }
            }
            req.requestUrl?.let { url -> url.queryParameterNames.forEach { put(it, url.queryParameter(it).orEmpty()) } }
        }
        var user: JsonObject? = null
        val me: JsonObject get() = user!!
        fun str(key: String) = body.s(key)
        fun need(key: String) = str(key).ifBlank { throw Fail(BAD_REQUEST, "$key 不能为空") }
        fun field(key: String) = form[key].orEmpty().ifBlank { throw Fail(BAD_REQUEST, "$key 不能为空") }
        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }

    private class Route(val method: String, val auth: Boolean, val run: (Call) -> Any?)

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val state: JsonObject = JsonParser.parseString(seedJson).asJsonObject
    private val settings = state.obj("settings")
    private val users = state.arr("users")
    private val shippingBills = state.arr("shippingBills")
    private val transportBills = state.arr("transportBills")
    private val regions = state.arr("regions")
    private val files = HashMap<String, ByteArray>().apply {
        state.obj("files").entrySet().forEach { (name, b64) -> put(name, Base64.getDecoder().decode(b64.asString)) }
    }
    private val sessions = HashMap<String, Session>()
    private val gatewayTokens = HashMap<String, GatewayToken>()
    private val smsCodes = LinkedHashMap<String, SmsCode>()
    private val reports = ArrayList<JsonObject>()
    private var nextId = settings.l("nextId")
    private val lock = Any()
    private val server = MockWebServer()

    /** Current time in ms; tests may replace it to let tokens and codes expire. */
    var clock: () -> Long = System::currentTimeMillis

    /** Base URL of the driver API ("http://127.0.0.1:<port>/"), known after [start]. */
    lateinit var baseUrl: String
        private set

    /** Base URL of the gaea gateway, served by the same server. */
    val gatewayUrl: String get() = baseUrl + "gateway/"

    /** Starts on [port] of the loopback address; 0 picks a free one. */
    fun start(port: Int = 0): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(lock) { handle(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        baseUrl = "http://127.0.0.1:${server.port}/"
        return baseUrl
    }

    fun shutdown() = server.shutdown()

    /** The last SMS code sent to [phone] (login, password reset or phone change), or null. */
    fun lastSmsCode(phone: String): String? = synchronized(lock) { smsCodes.entries.lastOrNull { it.key.endsWith("|$phone") }?.value?.code }

    /** The position reports received so far, each with the reporting user's id and time. */
    fun positionReports(): List<JsonObject> = synchronized(lock) { reports.map { it.deepCopy() } }

    /**
     * Takes a shipping bill for the driver with [phone] as the H5 detail page does in the real app
     * (no native call does it): a new waybill in status 30. Returns its id.
     */
    fun acceptShippingBill(phone: String, shippingBillId: Long): Long = synchronized(lock) {
        val user = users.objs().firstOrNull { it.s("phone") == phone } ?: throw IllegalArgumentException("no user $phone")
        val bill = shippingBill(shippingBillId)
        check(user.l("driverId") > 0) { "$phone is not a driver" }
        check(!hasTaken(user, bill.l("id"))) { "$phone already took $shippingBillId" }
        val id = newId()
        transportBills.add(obj("id" to id, "driverId" to user.l("driverId"), "shippingBillId" to shippingBillId,
            "status" to 30, "discardStatus" to 0, "payStatus" to 0, "time" to clock()))
        id
    }

    // ---------------------------------------------------------------- routing and envelopes

    private val routes: Map<String, Route> = mapOf(
        "driver-center/open/getPlatformConfig" to Route("GET", false) { platformConfig() },
        "basic-ability/open/getNewAppVersion" to Route("POST", false) { newAppVersion(it) },
        "basic-ability/getRegion" to Route("POST", true) { regionTree("0") },
        "basic-ability/file/uploadFile" to Route("POST", true) { uploadFile(it) },
        "basic-ability/file/getThumbnailFileTemporaryUrl" to Route("POST", false) { thumbnail(it) },
        "supervision/data/report/loadAndUnloadPositionMessage" to Route("POST", true) { reportPositions(it) },
        "account-platform/oauth/token" to Route("POST", false) { oauthToken(it) },
        "account-platform/auth/logout" to Route("POST", true) { logout(it) },
        "account-platform/auth/refresh" to Route("POST", true) { extendSession(it) },
        "account-platform/login/register" to Route("POST", false) { register(it) },
        "account-platform/login/sendCode" to Route("POST", false) { sendCode(it.need("mobile"), "login") },
        "account-platform/open/setPasswordByVerifyCode" to Route("POST", false) { resetPassword(it) },
        "resource/open/thirdparty/sms/sendVerifyCode" to Route("POST", false) { sendCode(it.need("phone"), "reset"); JsonObject() },
        "driver-center/driver/mine/driver/getDriverBaseInfo" to Route("POST", true) { baseInfo(it.me) },
        "driver-center/driver/mine/driver/getRealNameInfo" to Route("POST", true) { realNameView(it.me) },
        "driver-center/driver/mine/driver/getDriverAuthInfo" to Route("POST", true) { driverAuthView(driverArg(it)) },
        "driver-center/driver/mine/driver/gaea/token" to Route("POST", true) { issueGatewayToken(it.me.l("userId")).first },
        "driver-center/driver/transport/bill/detail" to Route("POST", true) { transportBillDetail(it) },
        "driver-center/driver/transport/bill/search" to Route("POST", true) { searchTransportBills(it) },
        "driver-center/driver/shipping/bill/search" to Route("POST", true) { searchShippingBills(it) },
        "driver-center/driver/shipping/bill/detail" to Route("POST", true) {
            supplyView(shippingBill(it.body.l("shippingBillId")), it.body.d("userLat"), it.body.d("userLng"))
        },
        "driver-center/driver/shipping/bill/checkUserHasOrder" to Route("POST", true) {
            hasTaken(it.me, shippingBill(it.body.l("shippingBillId")).l("id"))
        },
        "driver-center/driver/mine/truck/searchTruck" to Route("POST", true) { searchTrucks(it) },
        "driver-center/driver/mine/balance/searchBalance" to Route("POST", true) { balance(it) },
        "driver-center/driver/mine/contract/validDriverContract" to Route("POST", true) { contractValid(driverArg(it)) },
        "driver-center/driver/mine/contract/searchDriverContractList" to Route("POST", true) { driverArg(it).obj("contracts") },
        "driver-center/driver/mine/carrier/createCarrier" to Route("POST", true) { createCarrier(it.me); JsonObject() },
        "driver-center/driver/mine/bank/checkCarrierVirtualAccountSuccess" to Route("POST", true) {
            virtualAccountOk(it, "carrierVirtualAccounts") && !driverArg(it).isNull("carrier")
        },
        "driver-center/driver/mine/bank/checkVirtualAccountSuccess" to Route("POST", true) { virtualAccountOk(it, "virtualAccounts") },
        "driver-center/driver/mine/setting/changeDriverPhone" to Route("POST", true) { changePhone(it) },
        "driver-center/driver/mine/setting/getVerificationCode" to Route("POST", true) {
            phoneFreeFor(it.me, it.need("phone")); sendCode(it.need("phone"), "phone")
        },
        "resource/platform/taxSourceConfig/getTaxSourceConfigByCompanyId" to Route("POST", true) { taxSource(it.body.l("companyId")) },
    )

    private val gatewayRoutes: Map<String, Route> = mapOf(
        "oauth/token" to Route("POST", false) { gatewayOauth(it) },
        "district/code" to Route("POST", true) { districtLocation(it.need("code")) },
        "gas/sp/list" to Route("POST", true) { gasProviders() },
        "gas/sp/address" to Route("POST", true) { gasAddress(it) },
    )

    private fun handle(req: RecordedRequest): MockResponse {
        val path = req.requestUrl?.encodedPath.orEmpty().removePrefix("/")
        val call = Call(req, req.body.readByteArray())
        if (req.method == "GET" && path.startsWith("files/")) return fileResponse(path.removePrefix("files/"))
        val gateway = path.startsWith("gateway/")
        val route = if (gateway) gatewayRoutes[path.removePrefix("gateway/")] else routes[path]
        val wrap: (String, String, Any?) -> MockResponse = if (gateway) ::gatewayEnvelope else ::envelope
        if (route == null || route.method != req.method) {
            return wrap(NOT_FOUND, "no such endpoint: ${req.method} /$path", null).setResponseCode(404)
        }
        return try {
            if (route.auth) {
                if (gateway) gatewayUser(call) else call.user = sessionUser(call)
            }
            wrap(OK, "success", route.run(call))
        } catch (f: Fail) {
            wrap(f.code, f.message.orEmpty(), null)
        }
    }

    private fun envelope(code: String, message: String, data: Any?) =
        json(obj("code" to code, "message" to message, "data" to data))

    private fun gatewayEnvelope(code: String, message: String, data: Any?) =
        json(obj("biz_code" to code, "biz_message" to message, "data" to data))

    private fun json(body: JsonObject) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun fileResponse(name: String): MockResponse {
        val decoded = URLDecoder.decode(name, "UTF-8")
        val bytes = files[decoded]
            ?: files[decoded.removeSuffix(".md5")]?.takeIf { decoded.endsWith(".md5") }?.let { md5(it).toByteArray() }
            ?: return MockResponse().setResponseCode(404)
        val type = if (decoded.endsWith(".png")) "image/png" else "application/octet-stream"
        return MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    }

    private fun fileUrl(name: String) = baseUrl + "files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20")

    // ---------------------------------------------------------------- accounts and tokens

    private fun bearer(call: Call): String =
        (call.req.getHeader("Authorization") ?: call.req.getHeader("token")).orEmpty().trim().substringAfterLast(' ')

    private fun sessionUser(call: Call): JsonObject {
        val session = sessions[bearer(call)]
        if (session == null || session.expiresAt <= clock()) throw Fail(TOKEN_OUT, "登录已失效，请重新登录")
        return userById(session.userId)
    }

    private fun userById(id: Long) = users.objs().first { it.l("userId") == id }

    private fun userByPhone(phone: String) = users.objs().firstOrNull { it.s("phone") == phone }

    private fun newId() = nextId++

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    private fun issueSession(user: JsonObject): JsonObject {
        val now = clock()
        val ttl = settings.l("tokenTtlSeconds")
        val session = Session(user.l("userId"), token(), token(), now + ttl * 1000, now + settings.l("refreshTtlSeconds") * 1000)
        sessions[session.access] = session
        user.addProperty("loginCount", user.l("loginCount") + 1)
        return obj("access_token" to session.access, "token_type" to "bearer", "refresh_token" to session.refresh,
            "expires_in" to ttl, "scope" to "server", "organization" to "driver", "jti" to UUID.randomUUID().toString(),
            "userPhone" to user.s("phone"), "userId" to user.l("userId"), "driverId" to user.l("driverId"))
    }

    private fun oauthToken(call: Call): JsonObject = when (call.field("grant_type")) {
        "password" -> {
            // An unknown phone gets RBAC001: the password screen then hints at the code login.
            val user = userByPhone(call.field("username")) ?: throw Fail(TOKEN_OUT, "账号未注册")
            if (!user.s("passwordMd5").equals(call.field("password"), ignoreCase = true)) {
                throw Fail(DENIED, "账号或密码错误")
            }
            issueSession(user)
        }
        "mobile" -> {
            val phone = call.field("username")
            checkCode(phone, "login", call.field("password"))
            issueSession(userByPhone(phone) ?: newUser(phone, ""))
        }
        "refresh_token" -> {
            val old = sessions.values.firstOrNull { it.refresh == call.field("refresh_token") }
            if (old == null || old.refreshUntil <= clock()) throw Fail(DENIED, "refresh_token 无效或已过期")
            sessions.remove(old.access)
            issueSession(userById(old.userId))
        }
        else -> throw Fail(BAD_REQUEST, "不支持的 grant_type")
    }

    private fun register(call: Call): JsonObject {
        val phone = call.field("username")
        if (userByPhone(phone) != null) throw Fail(CONFLICT, "该手机号已注册")
        return issueSession(newUser(phone, md5(call.field("password"))))
    }

    /** A new account (SMS login of an unknown phone, or registration): not yet a driver. */
    private fun newUser(phone: String, passwordMd5: String): JsonObject {
        val user = obj("userId" to newId(), "phone" to phone, "passwordMd5" to passwordMd5, "loginCount" to 0,
            "driverId" to 0, "bankCardNum" to 0, "balanceCents" to 0, "platformAuditPostpositionState" to 1,
            "realNameAuth" to null, "driverAuth" to null, "trucks" to JsonArray(),
            "contracts" to obj("UNSIGN" to JsonArray(), "NORMAL" to JsonArray()), "carrier" to null,
            "virtualAccounts" to JsonArray(), "carrierVirtualAccounts" to JsonArray())
        users.add(user)
        return user
    }

    private fun logout(call: Call): Boolean {
        sessions.remove(bearer(call))
        return true
    }

    private fun extendSession(call: Call): Boolean {
        sessions.getValue(bearer(call)).expiresAt = clock() + settings.l("tokenTtlSeconds") * 1000
        return true
    }

    /**
     * No text message goes out: the code only lands in smsCodes, where a test reads it with
     * lastSmsCode. A real verify-code service delivers it to the phone. Sending again for the same
     * purpose and phone replaces the earlier code, so only the newest one passes checkCode.
     */
    private fun sendCode(phone: String, purpose: String): String {
        if (!Regex("^1\\d{10}$").matches(phone)) throw Fail(BAD_REQUEST, "手机号格式不正确")
        val length = settings.l("smsCodeLength").toInt()
        val code = (1..length).map { "0123456789".random() }.joinToString("")
        smsCodes.remove("$purpose|$phone")
        smsCodes["$purpose|$phone"] = SmsCode(code, purpose, clock() + settings.l("smsCodeTtlSeconds") * 1000)
        return "验证码已发送至 ${phone.take(3)}****${phone.takeLast(4)}"
    }

    /** A code is good once: a wrong one fails and stays, a right one is used up. */
    private fun checkCode(phone: String, purpose: String, code: String) {
        val sent = smsCodes["$purpose|$phone"] ?: throw Fail(DENIED, "请先获取验证码")
        if (sent.expiresAt <= clock()) {
            smsCodes.remove("$purpose|$phone")
            throw Fail(DENIED, "验证码已过期")
        }
        if (sent.code != code) throw Fail(DENIED, "验证码错误")
        smsCodes.remove("$purpose|$phone")
    }

    private fun resetPassword(call: Call): String {
        val phone = call.need("mobile")
        val user = userByPhone(phone) ?: throw Fail(NOT_FOUND, "账号不存在")
        val password = call.need("password")
        if (!Regex("^[0-9a-fA-F]{32}$").matches(password)) throw Fail(BAD_REQUEST, "密码格式不正确")
        checkCode(phone, "reset", call.need("code"))
        user.addProperty("passwordMd5", password.lowercase())
        sessions.values.removeAll { it.userId == user.l("userId") }
        return "密码设置成功"
    }

    private fun phoneFreeFor(user: JsonObject, phone: String) {
        val owner = userByPhone(phone)
        if (owner != null) throw Fail(CONFLICT, if (owner === user) "新手机号与当前手机号相同" else "该手机号已被其他账号使用")
    }

    private fun changePhone(call: Call): Boolean {
        val user = driverArg(call)
        val phone = call.need("phone")
        phoneFreeFor(user, phone)
        checkCode(phone, "phone", call.need("verificationCode"))
        user.addProperty("phone", phone)
        user.o("carrier")?.addProperty("carrierPhone", phone)
        return true
    }

    // ---------------------------------------------------------------- the driver

    /** The driver named by the body's driverId (a number or a string), else the caller; only the caller's own. */
    private fun driverArg(call: Call): JsonObject {
        val id = call.body.l("driverId")
        if (id == 0L || id == call.me.l("driverId")) return call.me
        if (users.objs().none { it.l("driverId") == id }) throw Fail(NOT_FOUND, "司机不存在")
        throw Fail(DENIED, "无权查看该司机的信息")
    }

    private fun realNameView(user: JsonObject): JsonObject? = user.o("realNameAuth")?.deepCopy()?.apply {
        addProperty("userId", user.l("userId"))
        addProperty("driverPhone", user.s("phone"))
    }

    private fun driverAuthView(user: JsonObject): JsonObject? = user.o("driverAuth")?.deepCopy()?.apply {
        addProperty("driverId", user.l("driverId"))
        addProperty("userId", user.l("userId"))
        addProperty("driverPhone", user.s("phone"))
        addProperty("name", user.o("realNameAuth")?.s("name").orEmpty())
        addProperty("idCard", user.o("realNameAuth")?.s("idCard").orEmpty())
    }

    private fun contractValid(user: JsonObject) = user.obj("contracts").arr("NORMAL").size() > 0

    private fun baseInfo(user: JsonObject) = obj(
        "driverId" to user.l("driverId"),
        "bankCardNum" to user.l("bankCardNum"),
        "driverPhone" to user.s("phone"),
        "truckNum" to user.arr("trucks").size(),
        "fleetNum" to if (user.o("carrier")?.o("fleetInfoVO") != null) 1 else 0,
        "realNameAuthVO" to realNameView(user),
        "driverAuthVO" to driverAuthView(user),
        "carrierInfoVO" to user.o("carrier"),
        "driverContract" to contractValid(user),
        "platformAuditPostpositionState" to user.l("platformAuditPostpositionState"),
        "driverContractList" to user.obj("contracts"),
        "isFirstTime" to (user.l("loginCount") <= 1),
    )

    /** Makes the caller a carrier with a fleet (the fleet identity needs it); needs real-name auth. */
    private fun createCarrier(user: JsonObject) {
        if (user.o("carrier") != null) return
        val realName = user.o("realNameAuth")?.takeIf { it.l("authStatus") == 1L }
            ?: throw Fail(DENIED, "请先完成实名认证")
        user.add("carrier", obj("description" to "", "carrierId" to newId(), "carrierIdCard" to realName.s("idCard"),
            "carrierName" to realName.s("name"), "carrierPhone" to user.s("phone"), "carrierType" to 1, "tag" to "",
            "fleetInfoVO" to obj("description" to "", "id" to newId(), "name" to realName.s("name") + "的车队")))
    }

    private fun searchTrucks(call: Call): List<JsonObject> {
        val status = call.str("auditStatus")
        return driverArg(call).arr("trucks").objs().filter { status.isEmpty() || it.s("auditStatus") == status }
    }

    private fun balance(call: Call): String {
        val idCard = call.need("driverIdCard")
        if (call.me.o("realNameAuth")?.s("idCard") != idCard) throw Fail(DENIED, "身份证号与当前账号不符")
        if (call.body.l("incomeType") != 0L) throw Fail(BAD_REQUEST, "不支持的收入类型")
        return call.me.l("balanceCents").toString()
    }

    private fun virtualAccountOk(call: Call, kind: String): Boolean {
        val user = driverArg(call)
        val idCard = call.str("idCard")
        if (idCard.isNotEmpty() && user.o("realNameAuth")?.s("idCard") != idCard) return false
        return user.arr(kind).any { it.asLong == call.body.l("taxSourceId") }
    }

    private fun taxSource(companyId: Long) =
        state.arr("taxSources").objs().firstOrNull { it.l("companyId") == companyId }
            ?.let { obj("androidAppCode" to it.s("androidAppCode"), "androidAppId" to it.s("androidAppId"),
                "exchangeCode" to it.s("exchangeCode"), "taxSourceId" to it.l("taxSourceId")) }
            ?: throw Fail(NOT_FOUND, "未找到企业 $companyId 的税源配置")

    // ---------------------------------------------------------------- waybills and the supply hall

    private fun shippingBill(id: Long) =
        shippingBills.objs().firstOrNull { it.l("id") == id } ?: throw Fail(NOT_FOUND, "货源不存在或已下架")

    private fun hasTaken(user: JsonObject, shippingBillId: Long) = transportBills.objs().any {
        it.l("driverId") == user.l("driverId") && it.l("shippingBillId") == shippingBillId && it.l("discardStatus") != 1L
    }

    /** A waybill as WayBillData, built from the transport bill, its shipping bill and its driver. */
    private fun wayBillView(tb: JsonObject): JsonObject {
        val bill = shippingBill(tb.l("shippingBillId"))
        val driver = users.objs().first { it.l("driverId") == tb.l("driverId") }
        val id = tb.l("id")
        val payee = bill.o("carrierInfoDTO")
        val plate = driver.arr("trucks").objs().firstOrNull { it.l("auditStatus") == 2L }?.s("carLicensePlate").orEmpty()
        return obj(
            "id" to id, "companyId" to bill.l("companyId"), "discardStatus" to tb.l("discardStatus"),
            "addressInfoDTO" to bill.obj("addressInfoDTO").deepCopy().apply { addProperty("id", id); addProperty("transportBillId", id) },
            "goodsInfoDTO" to bill.obj("driverShippingBillGoodsVO").deepCopy().apply { addProperty("transportBillId", id) },
            "shipperInfoDTO" to bill.o("shippingBillShipperInfoDTO"),
            "carrierInfoDTO" to obj("carrierTransportCost" to bill.obj("pricePlanDTO").l("totalTransportPrice"),
                "carLicensePlate" to plate, "driverName" to driver.o("realNameAuth")?.s("name").orEmpty(),
                "payeeId" to payee?.s("payeeId"), "bankAccountName" to payee?.s("bankAccountName"),
                "payeeIdCard" to payee?.s("payeeIdCard"), "bankCardNumberType" to payee?.s("bankCardNumberType"),
                "bankCardNumber" to payee?.s("bankCardNumber"), "bankDeposit" to payee?.s("bankDeposit")),
            "payStatus" to tb.l("payStatus"), "payStatusStr" to state.obj("payStatuses").s(tb.s("payStatus")),
            "shippingBillId" to bill.l("id"), "shippingBillNumber" to bill.s("shippingBillNumber"),
            "signDateTime" to tb.s("signDateTime"), "transportBillNumber" to "YD$id",
            "transportBillStatus" to tb.l("status"), "transportBillTime" to tb.l("time"),
            "unloadingDateTime" to tb.s("unloadingDateTime"), "appShowPrice" to bill.l("appShowPrice"),
            "businessScopeType" to bill.l("businessScopeType"),
        )
    }

    private fun myWayBills(user: JsonObject) =
        transportBills.objs().filter { it.l("driverId") == user.l("driverId") && user.l("driverId") > 0 }

    private fun searchTransportBills(call: Call): JsonObject {
        val pageNum = call.body.l("pageNum").coerceAtLeast(1)
        val pageSize = call.body.l("pageSize").takeIf { it > 0 }?.coerceAtMost(100) ?: 10
        val collection = call.str("transportCollectionStatus").ifEmpty { "0" }
        val statuses = settings.obj("collectionStatuses").let { all ->
            if (collection == "0") null
            else (all.get(collection) as? JsonArray ?: throw Fail(BAD_REQUEST, "未知的运单状态 $collection")).map { it.asLong }
        }
        val keyword = call.str("param").trim()
        val billId = call.str("transportBillId")
        val found = myWayBills(call.me)
            .filter { statuses == null || it.l("status") in statuses }
            .filter { billId.isEmpty() || it.s("id") == billId }
            .sortedByDescending { it.l("time") }
            .map(::wayBillView)
            .filter { keyword.isEmpty() || it.mentions(keyword) }
        val pages = (found.size + pageSize - 1) / pageSize
        val records = found.drop(((pageNum - 1) * pageSize).toInt()).take(pageSize.toInt())
        return obj("records" to records, "total" to found.size, "pageSize" to pageSize, "pageNum" to pageNum, "pages" to pages)
    }

    private fun transportBillDetail(call: Call): JsonObject {
        val id = call.need("transportBillId")
        val tb = myWayBills(call.me).firstOrNull { it.s("id") == id } ?: throw Fail(NOT_FOUND, "运单不存在")
        val view = wayBillView(tb)
        return obj("addressInfoDTO" to view.get("addressInfoDTO"), "businessScopeType" to view.get("businessScopeType"),
            "companyId" to view.l("companyId").toString(), "carrierInfoDTO" to view.get("carrierInfoDTO"),
            "transportBillNumber" to view.get("transportBillNumber"))
    }

    /** A shipping bill as CommoditySupplyData; senderDistance is the metres from the user, when known. */
    private fun supplyView(bill: JsonObject, lat: Double, lng: Double): JsonObject {
        val view = JsonObject()
        listOf("id", "addressInfoDTO", "driverShippingBillGoodsVO", "shippingBillShipperInfoDTO", "pricePlanDTO",
            "shippingBillNumber", "cargoWeightStr", "cargoPriceStr", "hasBargain", "taxSourceId", "routeName",
            "appShowPrice", "carrierInfoDTO").forEach { view.add(it, bill.get(it)?.deepCopy() ?: JsonNull.INSTANCE) }
        val metres = if (lat == 0.0 && lng == 0.0) 0.0 else distanceMetres(lat, lng, bill.d("senderLat"), bill.d("senderLng"))
        view.obj("addressInfoDTO").addProperty("senderDistance", metres.roundToLong().toDouble())
        return view
    }

    private fun searchShippingBills(call: Call): List<JsonObject> {
        val keyword = call.str("param").trim()
        val projectId = call.body.l("projectId")
        val regionKeys = listOf("senderProvince", "senderCity", "senderDistrict", "receiverProvince", "receiverCity", "receiverDistrict")
        val lat = call.body.d("userLat")
        val lng = call.body.d("userLng")
        return shippingBills.objs()
            .filter { projectId <= 0 || it.l("projectId") == projectId }
            .filter { bill ->
                val address = bill.obj("addressInfoDTO")
                regionKeys.all { key ->
                    val wanted = call.str(key)
                    wanted.isEmpty() || wanted == address.s(key) || wanted == address.s(key + "Name")
                }
            }
            .map { supplyView(it, lat, lng) }
            .filter { keyword.isEmpty() || it.mentions(keyword) }
            .sortedBy { it.obj("addressInfoDTO").d("senderDistance") }
    }

    private fun reportPositions(call: Call): String {
        val entries = (call.json as? JsonArray)?.mapNotNull { it as? JsonObject }.orEmpty()
        if (entries.isEmpty()) throw Fail(BAD_REQUEST, "上报数据为空")
        val mine = myWayBills(call.me).map { "YD" + it.l("id") }.toSet()
        entries.forEach { entry ->
            val number = entry.s("shippingNoteNumber")
            if (number !in mine) throw Fail(NOT_FOUND, "运单 $number 不存在")
        }
        entries.forEach { entry ->
            reports.add(entry.deepCopy().apply { addProperty("reportUserId", call.me.l("userId")); addProperty("reportTime", clock()) })
        }
        return "已上报 ${entries.size} 条"
    }

    // ---------------------------------------------------------------- basics: config, version, regions, files

    private fun platformConfig(): JsonObject = state.obj("platformConfig").deepCopy()

    private fun newAppVersion(call: Call): JsonObject? {
        val current = call.need("version")
        val appName = call.str("appName")
        val latest = state.arr("appReleases").objs()
            .filter { appName.isEmpty() || it.s("appName") == appName }
            .maxWithOrNull { a, b -> compareVersions(a.s("version"), b.s("version")) }
            ?: throw Fail(NOT_FOUND, "未找到应用 $appName 的版本")
        if (compareVersions(latest.s("version"), current) <= 0) return null
        val forced = latest.l("force") == 1L || compareVersions(current, latest.s("minVersion")) < 0
        return obj("version" to latest.s("version"), "url" to fileUrl(latest.s("file")), "reminderRule" to latest.s("reminderRule"),
            "content" to latest.s("content"), "force" to if (forced) 1 else 0, "appName" to latest.s("appName"))
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun regionTree(parentId: String): List<JsonObject> = regions.objs().filter { it.s("parentId") == parentId }.map {
        obj("parentId" to it.s("parentId"), "name" to it.s("name"), "id" to it.s("id"),
            "districtCode" to it.s("districtCode"), "children" to regionTree(it.s("id")))
    }

    private fun uploadFile(call: Call): JsonObject {
        val boundary = call.req.getHeader("Content-Type")?.let { runCatching { it.toMediaType().parameter("boundary") }.getOrNull() }
            ?: throw Fail(BAD_REQUEST, "需要 multipart/form-data 请求")
        MultipartReader(Buffer().write(call.bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if (!disposition.contains("name=\"file\"")) continue
                val original = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)?.substringAfterLast('/')
                    .orEmpty().ifBlank { "upload.bin" }
                val bytes = part.body.readByteArray()
                if (bytes.isEmpty()) throw Fail(BAD_REQUEST, "文件为空")
                val name = "${newId()}-$original"
                files[name] = bytes
                return obj("fileName" to name, "url" to fileUrl(name), "localPath" to "")
            }
        }
        throw Fail(BAD_REQUEST, "缺少 file 部分")
    }

    private fun thumbnail(call: Call): JsonObject {
        val name = call.need("filename")
        if (name !in files) throw Fail(NOT_FOUND, "文件不存在")
        val process = call.str("process")
        // The process value only rides along as a query parameter. fileResponse looks a file up by
        // its path alone and ignores the query, so this thumbnail URL serves the whole stored file
        // unchanged. A thumbnail service would return a processed image instead.
        val thumb = if (process.isEmpty()) fileUrl(name) else fileUrl(name) + "?process=" + URLEncoder.encode(process, "UTF-8")
        return obj("thumbnail" to thumb, "url" to fileUrl(name))
    }

    // ---------------------------------------------------------------- the gaea gateway

    private fun issueGatewayToken(userId: Long?): Pair<String, Long> {
        val ttl = settings.l("gatewayTokenTtlSeconds")
        val token = token()
        gatewayTokens[token] = GatewayToken(userId, clock() + ttl * 1000)
        return token to ttl
    }

    private fun gatewayUser(call: Call) {
        val token = gatewayTokens[bearer(call)]
        if (token == null || token.expiresAt <= clock()) throw Fail("UNAUTHORIZED", "token 无效或已过期")
        call.user = token.userId?.let(::userById) ?: JsonObject()
    }

    private fun gatewayOauth(call: Call): JsonObject {
        if (call.field("grant_type") != "open_api") throw Fail("BAD_REQUEST", "不支持的 grant_type")
        val (token, ttl) = issueGatewayToken(null)
        return obj("access_token" to token, "token_type" to "bearer", "refresh_token" to null,
            "expires_in" to ttl, "scope" to call.form["scope"].orEmpty().ifEmpty { "all" })
    }

    /** CodeLocation of a district code, from the region table: parent and top come from the tree. */
    private fun districtLocation(code: String): JsonObject {
        val byId = regions.objs().associateBy { it.s("id") }
        val region = regions.objs().firstOrNull { it.s("districtCode") == code } ?: throw Fail("NOT_FOUND", "未知的区域码 $code")
        val parent = byId[region.s("parentId")]
        var top = region
        while (byId[top.s("parentId")] != null) top = byId.getValue(top.s("parentId"))
        val out = obj("id" to region.s("id"))
        for (prefix in listOf("traffic", "amap")) {
            val own = if (prefix == "traffic") "traffic_code" else "amap_adcode"
            val parentKey = if (prefix == "traffic") "traffic_parent_code" else "amap_parent_adcode"
            val topKey = if (prefix == "traffic") "traffic_top_code" else "amap_top_adcode"
            out.addProperty(own, region.s("districtCode"))
            out.addProperty("${prefix}_name", region.s("name"))
            out.addProperty(parentKey, parent?.s("districtCode"))
            out.addProperty("${prefix}_parent_name", parent?.s("name"))
            out.addProperty(topKey, top.s("districtCode"))
            out.addProperty("${prefix}_top_name", top.s("name"))
        }
        out.addProperty("amap_district_lat", region.s("lat"))
        out.addProperty("amap_district_lng", region.s("lng"))
        return out
    }

    private fun gasProviders(): List<JsonObject> =
        state.arr("gasProviders").objs().map { it.deepCopy().apply { remove("page_address") } }

    private fun gasAddress(call: Call): JsonObject {
        val code = call.need("sp_code")
        val owner = call.need("sp_owner_id")
        val provider = state.arr("gasProviders").objs().firstOrNull { it.s("sp_code") == code && it.s("sp_owner_id") == owner }
            ?: throw Fail("NOT_FOUND", "未找到加油服务商 $code")
        val page = provider.s("page_address")
        val query = "page=" + URLEncoder.encode(call.str("page_name"), "UTF-8") + "&mobile=" + call.me.s("phone")
        return obj("page_address" to gatewayUrl + page + (if ('?' in page) "&" else "?") + query, "sp_code" to code)
    }

    // ---------------------------------------------------------------- JSON helpers

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (key, value) -> add(key, if (value is JsonElement) value else gson.toJsonTree(value)) }
    }

    private fun distanceMetres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val rad = Math.PI / 180
        val h = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(h))
    }
}

private fun JsonObject.value(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }
private fun JsonObject.isNull(key: String) = value(key) == null
private fun JsonObject.s(key: String): String = value(key)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }.orEmpty()
private fun JsonObject.l(key: String): Long = value(key)?.let { runCatching { it.asBigDecimal.toLong() }.getOrNull() } ?: 0L
private fun JsonObject.d(key: String): Double = value(key)?.let { runCatching { it.asDouble }.getOrNull() } ?: 0.0
private fun JsonObject.o(key: String): JsonObject? = value(key) as? JsonObject
private fun JsonObject.obj(key: String): JsonObject = o(key) ?: JsonObject().also { add(key, it) }
private fun JsonObject.arr(key: String): JsonArray = value(key) as? JsonArray ?: JsonArray().also { add(key, it) }
private fun JsonArray.objs(): List<JsonObject> = mapNotNull { it as? JsonObject }

/** True when [keyword] is part of any text anywhere in this JSON value. */
private fun JsonElement.mentions(keyword: String): Boolean = when {
    isJsonObject -> asJsonObject.entrySet().any { it.value.mentions(keyword) }
    isJsonArray -> asJsonArray.any { it.mentions(keyword) }
    isJsonPrimitive -> (this as JsonPrimitive).let { it.isString && it.asString.contains(keyword, ignoreCase = true) }
    else -> false
}
