/*
 * Shows the signed-in user's profile: personal data, contact fields, currency, language,
 * registered and mailing addresses, selfies and document scans, plus an avatar that can be
 * replaced. onCreate starts the view model's profile update, and its callback runs initViews,
 * which finds the widgets, configures them, collects them into allInputs and attaches click
 * listeners. onResume waits for that job, then copies text from the application's profileInfoModel
 * and refreshes images. Each small image arrives through SmallImageLoadedCallback, which caches it
 * by typeId or childId and draws it. Clicks open editing screens for a result, and a successful
 * edit restarts the activity.
 */
package org.dorvorix.core.activity.profile

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.BaseToolbarActivity
import org.dorvorix.core.activity.profile.converter.toOldLanguage
import org.dorvorix.core.activity.profile.converter.toOldLanguages
import org.dorvorix.core.activity.profile.edit.EditCardholderNameActivity
import org.dorvorix.core.activity.profile.edit.EditEmailActivity
import org.dorvorix.core.activity.profile.edit.EditMailingAddressActivity
import org.dorvorix.core.activity.profile.edit.EditMobilePhoneActivity
import org.dorvorix.core.activity.profile.edit.EditProfileFieldActivity
import org.dorvorix.core.api.RxCallbackWrapper
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.view.loadImage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.profile.view.viewmodel.ProfileViewModel
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox
import org.dorvorix.core.components.dropdown.DropdownBase
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown
import org.dorvorix.core.components.dropdown.language.LanguageDropdown
import org.dorvorix.core.form.IFormInput
import org.dorvorix.core.managers.ProfileInfoManager
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.core.model.Address
import org.dorvorix.core.model.AvatarModel
import org.dorvorix.core.model.ImageTypeModel
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.core.model.converters.ImageModel
import org.dorvorix.core.model.enums.CardholderNameState
import org.dorvorix.core.model.enums.FaceMode
import org.dorvorix.core.model.mydocuments.DocumentType
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.core.utils.BitmapUtils
import org.dorvorix.core.utils.Constants
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions
import org.dorvorix.core.utils.text.PhoneNumberFormattingTextWatcher
import org.dorvorix.core.utils.validation.PhoneValidationUtils
import org.dorvorix.core.views.AvatarUpdateDropdown
import org.dorvorix.core.views.CompoundAddressView
import org.dorvorix.core.views.ProfileDocumentPreview
import org.dorvorix.core.views.ProgressBarOverDocumentPreview
import org.dorvorix.core.views.ProgressBarOverSelfieView
import org.dorvorix.core.views.cropimage.Crop
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.ui.listener.ClickListenerWrapper
import org.dorvorix.ui.view.imageview.MaskedImageView
import org.dorvorix.widget.floatinglabel.FloatingLabelWidgetBase
import org.dorvorix.widget.floatinglabel.datepicker.FloatingLabelDatePicker
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyProfileActivity : BaseToolbarActivity(), View.OnClickListener {
    private var nameEditText: FloatingLabelEditText? = null
    private var surnameEditText: FloatingLabelEditText? = null
    private var cardholderNameEditText: FloatingLabelEditText? = null
    private var birthDatePicker: FloatingLabelDatePicker? = null
    private var phoneEditText: FloatingLabelEditText? = null
    private var emailEditText: FloatingLabelEditText? = null
    private var currencyDropdown: CurrencyDropdown? = null
    private var languageDropdown: LanguageDropdown? = null
    private var mailingAddressCheckbox: MirroredCheckBox? = null
    private var straightSelfieText: FrameLayout? = null
    private var smilingSelfieText: FrameLayout? = null
    private var documentContainer: LinearLayout? = null
    private var addressView: CompoundAddressView? = null
    private var mailingAddressView: CompoundAddressView? = null
    private var avatarImageView: MaskedImageView? = null
    /**
     * Set by onBlockingStatusChanged; onClick, DocumentClickListener and SelfieClickListener check
     * it first and show the block popup instead of acting.
     */
    internal var blockedFunctionality = false
    /**
     * Becomes true at the end of the first configureWidgets call, so later calls skip attaching
     * the language listener and phone watcher again, and onNewIntent only reconfigures once
     * widgets exist.
     */
    private var widgetsConfigured = false
    /**
     * Filled by initSelfieViews with exactly the STRAIGHT and SMILING entries; later code reads
     * both with !!.
     */
    private val selfieViews: HashMap<FaceMode, ProgressBarOverSelfieView> = HashMap<FaceMode, ProgressBarOverSelfieView>()
    /**
     * Filled by initProfileDocumentPreviewList only for document types found in the client image
     * list at that moment, so lookups with !! expect the type to have been listed.
     */
    private val documentViews = HashMap<DocumentType, ProgressBarOverDocumentPreview>()
    /**
     * Keyed by childId; each PROOF_OF_RELATIONSHIP entry gets a preview created in code instead of
     * one from the layout.
     */
    private val supervisionDocumentViews = HashMap<Long, ProgressBarOverDocumentPreview>()

    /**
     * Loaded small images for selfies and non-relationship documents, keyed by typeId; the
     * configureWidget overloads read it to decide click behaviour.
     */
    private val images: HashMap<Int, ImageModel> = HashMap<Int, ImageModel>()
    /**
     * Loaded PROOF_OF_RELATIONSHIP images keyed by childId, read by configureWidget(childId).
     */
    private val supervisionImages = HashMap<Long, ImageModel>()
    /**
     * Assigned by fillWidgetsList, which initViews runs before setWidgetsListener iterates this
     * list.
     */
    private lateinit var allInputs: List<IFormInput<*>?>

    /**
     * Its launcher is passed lazily to AvatarUpdateDropdown in configureAvatarView, so it is only
     * resolved when the user picks the gallery option.
     */
    private val storagePermissionObserver = PermissionRequestLifecycleObserver(this) {
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        requestMessage = RequestMessage.RequestMessage(this@MyProfileActivity, R.string.android_permission_avatar_gallery)
        rationaleMessage = RationaleMessage.RationaleMessage(this@MyProfileActivity, R.string.android_permission_avatar_gallery_denied)
    }

    private val cameraPermissionObserver = PermissionRequestLifecycleObserver(this) {
        permission = Manifest.permission.CAMERA
        requestMessage = RequestMessage.RequestMessage(this@MyProfileActivity, R.string.android_permission_avatar_camera)
        rationaleMessage = RationaleMessage.RationaleMessage(this@MyProfileActivity, R.string.android_permission_avatar_camera_denied)
    }

    internal val viewModel by viewModel<ProfileViewModel>()
    /**
     * Assigned in onCreate; onResume joins it, so text and images are bound only after the profile
     * update job has completed.
     */
    private lateinit var updateProfileJob: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)
        observe(viewModel.isProfileLoading) { }
        // Widgets are looked up only inside this callback, so until it runs every widget field
        // stays null and the ?. calls in the binding methods do nothing.
        updateProfileJob = viewModel.updateProfile {
            initViews()
        }

        // Looked up here rather than in initWidgets so the avatar click handler works before the
        // profile update finishes.
        avatarImageView = findViewById(R.id.avatar)
        configureAvatarView()
    }

    /**
     * The order matters: configureWidgets uses addressView and mailingAddressView with !!,
     * fillWidgetsList reads the found widgets, and setWidgetsListener walks the list that
     * fillWidgetsList builds.
     */
    private fun initViews() {
        initWidgets()
        configureWidgets()
        fillWidgetsList()
        setWidgetsListener()
    }

    /**
     * configureWidgets runs here only once initViews has configured the widgets, and the language
     * listener and phone text watcher are attached a single time.
     */
    override fun onNewIntent(intent: Intent) {
        if (widgetsConfigured) {
            configureWidgets()
        }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on the activity's lifecycle scope, so the work is cancelled if the activity is
        // destroyed while waiting on the join.
        lifecycleScope.launch {
            updateProfileJob.join()

            bindTextData()
            refreshImage(true)
        }
    }

    private fun initWidgets() {
        val app = ApplicationWrapper.getApp()

        bindImageToAvatar(app.profileInfoModel)

        findViewById<View>(R.id.personal_data_header_you).visibility = View.GONE

        nameEditText = findViewById(R.id.edit_name)
        surnameEditText = findViewById(R.id.edit_surname)
        cardholderNameEditText = findViewById(R.id.edit_cardholder_name)
        birthDatePicker = findViewById(R.id.edit_birth_date)
        phoneEditText = findViewById(R.id.edit_phone)
        emailEditText = findViewById(R.id.edit_email)
        currencyDropdown = findViewById(R.id.choose_currency)
        languageDropdown = findViewById(R.id.choose_language)
        mailingAddressCheckbox = findViewById(R.id.profile_mailing_address_checkbox)
        addressView = findViewById<CompoundAddressView?>(R.id.registered_address_view)
        mailingAddressView = findViewById<CompoundAddressView?>(R.id.mailing_address_view)
        // Needs mailingAddressView and mailingAddressCheckbox, which are found just above.
        initMailingLayout()

        initSelfieViews()
        initDocumentViews()
    }

    /**
     * Walks the whole subtree depth first and tags every child, including nested groups, with the
     * address type; onClick reads v.tag to tell mailing fields from registered ones. For example,
     * a LinearLayout holding a city field gets its field tagged in the recursive call, then the
     * LinearLayout itself.
     */
    private fun initTagForAddressFields(tag: Address.AddressType?, addressLayout: ViewGroup) {
        for (i in 0 until addressLayout.childCount) {
            val nextChild = addressLayout.getChildAt(i)

            if (nextChild is ViewGroup) {
                initTagForAddressFields(tag, nextChild)
            }

            nextChild.tag = tag
        }
    }

    /**
     * Copies the stored mailing address into mailingAddressView. Null or empty values are skipped,
     * so those fields keep whatever they already show.
     */
    private fun initMailingLayout() {
        val app = ApplicationWrapper.getApp()
        val profileInfoModel = app.profileInfoModel

        if (profileInfoModel != null && mailingAddressView != null) {
            val countryCodeMapM = profileInfoModel.mailingCountry

            if (countryCodeMapM != null) {
                mailingAddressView!!.countryDropdown.setSelectedItem(countryCodeMapM)
            }

            val city: String? = profileInfoModel.mailingCity

            if (city != null && !city.isEmpty()) {
                mailingAddressView!!.cityEditText?.setValue(city)
            }

            val postalCode: String? = profileInfoModel.mailingPostalCode

            if (postalCode != null && !postalCode.isEmpty()) {
                mailingAddressView!!.postalCodeEditText!!.setValue(postalCode)
            }

            val address: String? = profileInfoModel.mailingAddress

            if (address != null && !address.isEmpty()) {
                mailingAddressView!!.line1AddressEditText!!.setValue(address)
            }

            val addressLine2: String? = profileInfoModel.mailingAddressLine2

            if (addressLine2 != null && !addressLine2.isEmpty()) {
                mailingAddressView!!.line2AddressEditText!!.setValue(addressLine2)
            }

            // A missing flag means the registered address is used for mail
            val mailingAddressEqualsRegistered: Boolean = profileInfoModel.isAddressRegisteredAsMail ?: true

            mailingAddressCheckbox?.isChecked = mailingAddressEqualsRegistered
            // When the checkbox says mail goes to the registered address, the separate mailing
            // block is hidden.
            mailingAddressView!!.visibility = if (mailingAddressEqualsRegistered) View.GONE else View.VISIBLE
        }
    }


    private fun initSelfieViews() {
        straightSelfieText = findViewById<FrameLayout>(R.id.straight_selfie_text)
        smilingSelfieText = findViewById<FrameLayout>(R.id.smiling_selfie_text)

        // The casts assume the layout declares these ids as ProgressBarOverSelfieView; any other
        // type throws ClassCastException here.
        selfieViews[FaceMode.STRAIGHT] = findViewById<View>(R.id.straight_selfie_image) as ProgressBarOverSelfieView
        selfieViews[FaceMode.SMILING] = findViewById<View>(R.id.smiling_selfie_image) as ProgressBarOverSelfieView
    }

    private fun initDocumentViews() {
        documentContainer = findViewById<LinearLayout?>(R.id.document_container)

        // The documents section has three outcomes: if any non-selfie image exists, the
        // placeholder is hidden and real previews are built; if not, and a document request tile
        // is active, the scan placeholder is shown; otherwise the whole header is hidden.
        if (excludeSelfiesFromImages().isNotEmpty()) {
            findViewById<ProfileDocumentPreview?>(R.id.scan_docs_placeholder)?.isVisible = false


            val app = ApplicationWrapper.getApp()

            val userImages = app.profileInfoModel?.clientImageList ?: listOf()

            initProfileDocumentPreviewList(userImages)
        } else {
            if(CommunicationTileActions.isHasFddRequestTile()) {
                initScanDocumentsPlaceholder()
            } else {
                findViewById<LinearLayout?>(R.id.documents_header)?.hide()
            }
        }
    }

    /**
     * Shows the layout's placeholder in START_FDD mode and routes its clicks to
     * ScanDocumentsClickListener; if the view is absent, nothing happens and null is returned.
     */
    private fun initScanDocumentsPlaceholder(): ProfileDocumentPreview? {
        val preview = findViewById<ProfileDocumentPreview?>(R.id.scan_docs_placeholder)?.also {
            it.show()
            it.mode = ProfileDocumentPreview.Mode.START_FDD
            it.setOnClickListener(ScanDocumentsClickListener(this))
        }

        return preview
    }

    /**
     * Maps each image entry to a preview and shows it. Most types reuse a fixed view from the
     * layout, while each PROOF_OF_RELATIONSHIP entry gets a new view appended to
     * documentContainer. Every model needs a non-null typeId, because a null one throws here.
     * Unknown type ids are skipped. Only documentViews is cleared; supervisionDocumentViews is
     * not.
     */
    private fun initProfileDocumentPreviewList(imageTypeList: List<ImageTypeModel>) {
        documentViews.clear()

        for (model in imageTypeList) {
            val documentType = DocumentType.byTypeId(model.typeId!!)
            var preview: ProgressBarOverDocumentPreview? = null

            if (documentType != null) {
                when (documentType) {
                    DocumentType.ID -> {
                        preview = findViewById<ProgressBarOverDocumentPreview?>(R.id.id_scan_image)
                        documentViews[DocumentType.ID] = preview!!
                    }

                    DocumentType.SECOND_ID -> {
                        preview = findViewById<ProgressBarOverDocumentPreview?>(R.id.second_id_scan_image)
                        documentViews[DocumentType.SECOND_ID] = preview!!
                    }

                    DocumentType.PESEL -> {
                        preview = findViewById<ProgressBarOverDocumentPreview?>(R.id.proof_pesel_scan_image)
                        documentViews[DocumentType.PESEL] = preview!!
                    }

                    DocumentType.PROOF_OF_ADDRESS -> {
                        preview = findViewById<ProgressBarOverDocumentPreview?>(R.id.proof_address_scan_image)
                        documentViews[DocumentType.PROOF_OF_ADDRESS] = preview!!
                    }

                    DocumentType.PROOF_OF_RELATIONSHIP -> {
                        preview = ProgressBarOverDocumentPreview(this)
                        supervisionDocumentViews[model.childId] = preview
                        documentContainer?.addView(preview)
                    }

                    DocumentType.RESIDENCE_VISA_TYPE_D -> {
                        preview = findViewById<ProgressBarOverDocumentPreview?>(R.id.residence_permit_visa_scan_image)
                        documentViews[DocumentType.RESIDENCE_VISA_TYPE_D] = preview!!
                    }
                }

                preview?.show()
            }
        }
    }

    /**
     * Returns a copy of the client image list without STRAIGHT and SMILING entries, so [STRAIGHT,
     * ID, SMILING] becomes [ID]; the stored list is left unchanged.
     */
    private fun excludeSelfiesFromImages(): List<ImageTypeModel> {
        val list = mutableListOf<ImageTypeModel>()
        val app = ApplicationWrapper.getApp()
        val userImages = app.profileInfoModel?.clientImageList ?: listOf()
        list.addAll(userImages)

        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (model.typeId == FaceMode.STRAIGHT.typeId || model.typeId == FaceMode.SMILING.typeId)
                iterator.remove()
        }
        return list
    }


    /**
     * The arrow hiding, cardholder styling, checkbox listener and address tags are reapplied on
     * every call, while listener registration happens only on the first call.
     */
    private fun configureWidgets() {
        currencyDropdown?.setArrowIconVisible(false)
        if (!widgetsConfigured) {
            // Attached only once because these add listeners; repeating them from onNewIntent
            // would stack duplicates, so each selection or keystroke would be handled several
            // times.
            languageDropdown?.addOnSelectedItemChangedListener(LanguageSelectedListener(this))
            phoneEditText?.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }
        configureCardholderNameEditText()
        configureAddressCheckbox()
        // The !! here depends on initWidgets having found both address views first.
        initTagForAddressFields(Address.AddressType.REGISTERED, addressView!!)
        initTagForAddressFields(Address.AddressType.MAILING, mailingAddressView!!)
        widgetsConfigured = true
    }

    /**
     * The permission launchers are passed as lambdas, so each is read only when the user picks
     * that source. A picked image is cropped to a square no larger than the avatar limits and
     * written to the cache directory. A null uri means nothing was picked and is ignored.
     */
    private fun configureAvatarView() {
        val dialog = AvatarUpdateDropdown(
                this,
                { cameraPermissionObserver.launcher },
                { storagePermissionObserver.launcher },
                Consumer<Uri?> { uri ->
                    if (uri == null) return@Consumer
                    // The fixed file name means each crop overwrites the previous one.
                    val destination = Uri.fromFile(File(cacheDir, "cropped_avatar.jpg"))
                    val crop = Crop.of(uri, destination)
                        .asSquare()
                        .withMaxSize(Constants.AVATAR_MAX_WIDTH, Constants.AVATAR_MAX_HEIGHT)
                    // The crop is started on whatever activity the application reports as current,
                    // not explicitly on this one.
                    crop.start(ApplicationWrapper.getApp().getCurrentActivity())
                }
        )

        avatarImageView!!.setOnClickListener(AvatarClickListener(dialog))
    }

    private fun configureAddressCheckbox() {
        mailingAddressCheckbox!!.setOnClickListener(AddressCheckboxClickListener(this))
    }

    /**
     * When the checkbox is not checked, including when it is missing, the registered address is
     * sent with isRegisteredAddressAsMail set to true under the extra key "Address"; otherwise the
     * editor starts with no address extra.
     */
    internal fun startEditMailingAddressActivity() {
        val editMailingAddressIntent = Intent(this, EditMailingAddressActivity::class.java)

        if (mailingAddressCheckbox?.isChecked != true) {
            val usMailAddress: Address? = ProfileInfoManager.extractAddressFromClientInfo(Address.AddressType.REGISTERED)
            usMailAddress?.isRegisteredAddressAsMail = true
            editMailingAddressIntent.putExtra(Address::class.java.simpleName, usMailAddress as Parcelable?)
        }

        startActivityForResult(editMailingAddressIntent, EditProfileFieldActivity.EDIT_FIELD_REQUEST_CODE)
    }

    /**
     * The state falls back to NOT_VERIFIED when the profile or its state is null. TOO_LONG turns
     * the text to the theme error colour and leaves alpha unchanged, VERIFIED uses full opacity,
     * and every other state is drawn at half opacity. The content description is "21+" only for
     * TOO_LONG.
     */
    private fun configureCardholderNameEditText() {
        cardholderNameEditText!!.visibility = View.VISIBLE
        findViewById<View>(R.id.cardholdername_separator).visibility = View.VISIBLE

        val app = ApplicationWrapper.getApp()

        val cardholderNameState = app.profileInfoModel?.cardholderNameState
                ?: CardholderNameState.NOT_VERIFIED

        when (cardholderNameState) {
            CardholderNameState.TOO_LONG -> {
                with(AndroidUtils.resolveThemeColorRes(this, R.attr.colorError)) {
                    cardholderNameEditText!!.setInputWidgetTextColor(this)
                }
            }

            CardholderNameState.VERIFIED -> cardholderNameEditText!!.alpha = 1f
            else -> cardholderNameEditText!!.alpha = 0.5f
        }

        cardholderNameEditText!!.setContentDescription(
                if (cardholderNameState === CardholderNameState.TOO_LONG) "21+" else ""
        )
    }

    /**
     * Starts an asynchronous small-image request for each entry, then shows the progress bar on
     * the matching view; SmallImageLoadedCallback hides it when the image arrives. Entries with a
     * null typeId are skipped, but a null entry throws at the !!.
     */
    internal fun loadSmallImages() {
        val app = ApplicationWrapper.getApp()

        val userImages: MutableList<ImageTypeModel?> = app.profileInfoModel?.clientImageList
                ?: mutableListOf()

        for (model in userImages) {
            val typeId = model!!.typeId
            if (typeId == null) continue

            ProfileInfoManager.getClientSmallImageByTypeId(typeId, model.childId, SmallImageLoadedCallback(model))

            if (typeId == FaceMode.STRAIGHT.typeId || typeId == FaceMode.SMILING.typeId) {
                val faceMode = FaceMode.byTypeId(typeId)
                // The safe calls mean a mode with no registered view shows no progress bar and no
                // error.
                faceMode?.let { selfieViews[faceMode]}?.showProgressBar()
            } else if (typeId == DocumentType.PROOF_OF_RELATIONSHIP.typeId) {
                supervisionDocumentViews[model.childId]?.showProgressBar()
            } else {
                val documentType = DocumentType.byTypeId(typeId)
                documentType?.let { documentViews[documentType]}?.showProgressBar()
            }
        }
    }

    /**
     * Posts the refresh to the UI thread, so callers on any thread can trigger it; the flag is
     * passed through to ImageRefreshRunnable unchanged.
     */
    fun refreshImage(refreshTypeIds: Boolean) {
        runOnUiThread(ImageRefreshRunnable(this, refreshTypeIds))
    }

    /**
     * Does nothing without a profile model. The stored birth date is parsed with yyyy-MM-dd, so
     * "1990-05-17" selects 17 May 1990. A parse failure selects Date(0), the epoch. Default
     * SimpleDateFormat leniency rolls "1990-13-01" over to 1991-01-01 instead of failing.
     */
    private fun bindTextData() {
        val app = ApplicationWrapper.getApp()
        val profileInfoModelM = app.profileInfoModel

        if (profileInfoModelM != null) {
            bindDataToEditTexts(profileInfoModelM)
            bindDataToDropdowns(profileInfoModelM)
            val birthDateM = profileInfoModelM.getBirthDateAsDate()

            if (birthDateM != null) {
                val birthDate = SimpleDateFormat(DATE_PATTERN)

                try {
                    birthDatePicker?.setSelectedValue(birthDate.parse(birthDateM), false)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    birthDatePicker?.setSelectedValue(Date(0), false)
                }
            }
        }
    }

    /**
     * Returns silently at the first missing link (view, model, avatar or URL); otherwise loads the
     * URL with ic_ava as the placeholder.
     */
    private fun bindImageToAvatar(profileInfoModel: ProfileInfoModel?) {
        if (avatarImageView == null) return
        if (profileInfoModel == null) return

        val avatar: AvatarModel? = profileInfoModel.getAvatar()
        if (avatar == null) return
        val imageUrl: String? = avatar.imageUrl
        if (imageUrl == null) return
        avatarImageView!!.loadImage(imageUrl, R.drawable.ic_ava)
    }

    /**
     * Null or empty profile values are skipped, so those fields keep their current text. The
     * cardholder name has its apostrophes transformed and the phone number is formatted before
     * display.
     */
    private fun bindDataToEditTexts(profileInfoModel: ProfileInfoModel) {
        if (!TextUtils.isEmpty(profileInfoModel.getName())) {
            nameEditText?.setValue(profileInfoModel.getName())
        }

        if (!TextUtils.isEmpty(profileInfoModel.getSurname())) {
            surnameEditText?.setValue(profileInfoModel.getSurname())
        }

        if (!TextUtils.isEmpty(profileInfoModel.getCardholderName())) {
            cardholderNameEditText?.setValue(
                    StringUtils.transformApostrophes(profileInfoModel.getCardholderName())
            )
        }

        if (!TextUtils.isEmpty(profileInfoModel.getPhone())) {
            phoneEditText?.setValue(
                    PhoneValidationUtils.formattedPhoneNumber(profileInfoModel.getPhone())
            )
        }

        if (!TextUtils.isEmpty(profileInfoModel.getEmail())) {
            emailEditText?.setValue(profileInfoModel.getEmail())
        }

        if (!TextUtils.isEmpty(profileInfoModel.getPostalCode())) {
            addressView?.postalCodeEditText?.setValue(profileInfoModel.getPostalCode())
        }

        if (!TextUtils.isEmpty(profileInfoModel.getCity())) {
            addressView?.cityEditText?.setValue(profileInfoModel.getCity())
        }

        if (!TextUtils.isEmpty(profileInfoModel.getAddress())) {
            addressView?.line1AddressEditText?.setValue(profileInfoModel.getAddress())
        }

        if (!TextUtils.isEmpty(profileInfoModel.getAddressLine2())) {
            addressView?.line2AddressEditText?.setValue(profileInfoModel.getAddressLine2())
        }
    }

    private fun bindDataToDropdowns(profileInfoModel: ProfileInfoModel) {
        if (profileInfoModel.getCurrency() != null) {
            currencyDropdown?.setSelectedItem(profileInfoModel.getCurrency())
        }

        // The language list arrives through a callback, so the dropdown may fill after the rest of
        // the data; both the list and the selection are converted to the older language model the
        // dropdown expects.
        localeViewModel.apply {
            getAvailableLanguages { languages: List<Language>, selectedLanguage: Language ->
                languageDropdown?.apply {
                    setItemList(languages.toOldLanguages())
                    setSelectedItem(selectedLanguage.toOldLanguage())
                }
            }
        }

        if (profileInfoModel.getCountryOfResidence() != null) {
            addressView?.countryDropdown?.setSelectedItem(profileInfoModel.getCountryOfResidence())
        }
    }

    /**
     * Decodes the base64 image into a bitmap sized by the selfie view's current width; a null
     * model leaves the view unchanged.
     */
    private fun setSelfieImage(faceMode: FaceMode, imageModel: ImageModel?) {
        if (imageModel != null) {
            val view = selfieViews[faceMode]!!.imageView
            val imageBitmap = BitmapUtils.getInstance()
                    .base64StringToScaledAndRotatedBitmap(imageModel.base64Image, view.width, 0)
            view.setImageBitmap(imageBitmap)
        }
    }


    private fun setDocumentImage(documentType: DocumentType?, imageModel: ImageModel?) {
        setDocumentImage(documentType, null, imageModel)
    }

    /**
     * A PROOF_OF_RELATIONSHIP image is looked up by childId, and every other type by document
     * type; both lookups use !!, so the view must already exist. APPROVED shows VERIFIED, NEW
     * shows NOT_VERIFIED, and REJECTED or RESCAN switch to NO_DOCUMENT and hide the preview. A
     * null state keeps the current mode. With no image data, the mode becomes NO_DOCUMENT but the
     * preview stays visible.
     */
    private fun setDocumentImage(documentType: DocumentType?, childId: Long?, imageModel: ImageModel?) {
        if (imageModel != null) {
            val preview: ProfileDocumentPreview

            if (documentType === DocumentType.PROOF_OF_RELATIONSHIP) {
                preview = supervisionDocumentViews[childId]!!.profileDocumentPreview
            } else {
                preview = documentViews[documentType]!!.profileDocumentPreview
            }

            val base64Image = imageModel.base64Image
            val state = imageModel.state

            if (base64Image != null) {
                val imageBitmap = BitmapUtils.getInstance()
                        .base64StringToScaledAndRotatedBitmap(
                                base64Image, preview.width, 0
                        )
                preview.setPicture(imageBitmap)

                if (state != null) {
                    when (state) {
                        ImageModel.ImageModelState.APPROVED -> preview.mode = ProfileDocumentPreview.Mode.VERIFIED

                        ImageModel.ImageModelState.REJECTED -> {
                            preview.mode = ProfileDocumentPreview.Mode.NO_DOCUMENT
                            preview.visibility = View.GONE
                        }

                        ImageModel.ImageModelState.RESCAN -> {
                            preview.mode = ProfileDocumentPreview.Mode.NO_DOCUMENT
                            preview.visibility = View.GONE
                        }

                        ImageModel.ImageModelState.NEW -> preview.mode = ProfileDocumentPreview.Mode.NOT_VERIFIED

                        else -> {}
                    }
                }
            } else {
                preview.mode = ProfileDocumentPreview.Mode.NO_DOCUMENT
            }
        }
    }


    /**
     * Null entries are kept because the list type is nullable; the unchecked cast only holds if
     * every widget listed implements IFormInput.
     */
    private fun fillWidgetsList() {
        allInputs = listOf(
                nameEditText,
                surnameEditText,
                cardholderNameEditText,
                birthDatePicker,
                phoneEditText,
                emailEditText,
                currencyDropdown,

                addressView?.countryDropdown,
                addressView?.postalCodeEditText,
                addressView?.cityEditText,
                addressView?.line1AddressEditText,
                addressView?.line2AddressEditText,

                mailingAddressView?.countryDropdown,
                mailingAddressView?.postalCodeEditText,
                mailingAddressView?.cityEditText,
                mailingAddressView?.line1AddressEditText,
                mailingAddressView?.line2AddressEditText,

                mailingAddressCheckbox
        ) as List<IFormInput<*>?>
    }

    /**
     * Routes clicks by view id. Name, surname and birth date only show an explanation popup.
     * Cardholder name, phone and email open editors when their preconditions hold. Address fields
     * are told apart by the tag set in initTagForAddressFields: mailing fields open the mailing
     * editor, registered ones show a popup, and untagged ones do nothing.
     */
    override fun onClick(v: View) {
        if (blockedFunctionality) {
            PopupManager.showBlockFunctionalityPopup()
            return
        }

        val id = v.id

        if (id == R.id.edit_name || id == R.id.edit_surname || id == R.id.edit_birth_date) {
            PopupManager.showNotificationPopup(R.string.personal_info_edit_popup)
        } else if (id == R.id.edit_cardholder_name) {
            val app = ApplicationWrapper.getApp()
            // Assumes the profile model is loaded; a null model throws here.
            val cardholderNameState = app.profileInfoModel!!.cardholderNameState

            // NOT_VERIFIED means verification is still running, so editing is refused with a
            // popup; every other state opens the editor.
            if (cardholderNameState !== CardholderNameState.NOT_VERIFIED) {
                startActivityForResult(
                        Intent(this, EditCardholderNameActivity::class.java), EditProfileFieldActivity.EDIT_FIELD_REQUEST_CODE
                )
            } else {
                PopupManager.showNotificationPopup(R.string.cardholder_is_verifying)
            }
        } else if (id == R.id.edit_phone) {
            val app = ApplicationWrapper.getApp()
            // Phone editing is allowed only once the email is verified.
            val emailVerified = app.profileInfoModel!!.isEmailVerified

            if (emailVerified) {
                startActivityForResult(Intent(this, EditMobilePhoneActivity::class.java), EditProfileFieldActivity.EDIT_FIELD_REQUEST_CODE)
            } else {
                PopupManager.showNotificationPopup(R.string.phone_edit_email_unverif)
            }
        } else if (id == R.id.edit_email) {
            startActivityForResult(Intent(this, EditEmailActivity::class.java), EditProfileFieldActivity.EDIT_FIELD_REQUEST_CODE)
        } else if (id == R.id.choose_country || id == R.id.edit_postal_code || id == R.id.edit_city ||
                id == R.id.edit_address_line1 || id == R.id.edit_address_line2) {
            if (v.tag === Address.AddressType.MAILING) {
                val editPostalCodeIntent = Intent(this, EditMailingAddressActivity::class.java).putExtra(
                        Address::class.java.simpleName, ProfileInfoManager.extractAddressFromClientInfo(Address.AddressType.MAILING) as Parcelable?
                )
                startActivityForResult(editPostalCodeIntent, EditProfileFieldActivity.EDIT_FIELD_REQUEST_CODE)
            } else if (v.tag === Address.AddressType.REGISTERED) {
                PopupManager.showNotificationPopup(R.string.registered_adress_edit_popup)
            }
        }
    }

    /**
     * A successful field edit finishes this activity and starts a new one, so all widgets and
     * images reload from the updated profile. For a crop result, the image is decoded, encoded as
     * base64 JPEG, shown locally and then uploaded. A decoding IOException is only logged, and the
     * avatar is left unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == EditProfileFieldActivity.EDIT_FIELD_REQUEST_CODE) {
            if (resultCode == EditProfileFieldActivity.EDIT_FIELD_SUCCESS) {
                finish()
                startActivity(Intent(this, MyProfileActivity::class.java))
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val uri = Crop.getOutput(data)
            try {
                val avatarBitmap: Bitmap

                // ImageDecoder exists only from API 28; older devices use the MediaStore bitmap
                // loader.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(getContentResolver(), uri)
                    avatarBitmap = ImageDecoder.decodeBitmap(source)
                } else {
                    avatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri)
                }

                val avatarBase64 = Base64.encodeToString(
                        BitmapUtils.getInstance().bitmapToJpegByteArray(avatarBitmap), Base64.DEFAULT
                )

                // The new avatar is shown before the upload result is known, so a failed upload
                // still leaves it on screen.
                avatarImageView?.setImageBitmap(avatarBitmap)
                ProfileInfoManager.updateAvatar(avatarBase64, RxDefaultCallback())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (requestCode == Constants.TAKE_FROM_CAMERA_REQUEST_CODE) {
            // After a camera capture, the avatar is redrawn from the URL stored in the profile
            // model.
            if (resultCode == RESULT_OK) {
                val app = ApplicationWrapper.getApp()
                bindImageToAvatar(app.profileInfoModel)
            }
        }
    }

    /**
     * Floating-label widgets and dropdowns both send clicks to onClick; entries matching neither
     * type, including nulls, get no listener here. The currency dropdown is then made read-only.
     */
    private fun setWidgetsListener() {
        for (input in allInputs) {
            if (input is FloatingLabelWidgetBase<*, *>) {
                input.setReadOnlyWithClickListener(false, this)
            } else if (input is DropdownBase<*>) {
                input.setGlobalClickListener(this)
            }
        }

        currencyDropdown!!.setReadOnly(true, true)
    }

    override fun getActivityLabel(): Int {
        return R.string.my_profile_title
    }

    override fun onBlockingStatusChanged(blockingStatus: BlockingStatus) {
        // Only stores the flag; already open screens are not changed, but the next click checks
        // it.
        blockedFunctionality = BlockingStatus.isBlocked(blockingStatus)
    }

    /**
     * Click handling depends on the cached image. With no image for the type, the click opens the
     * flow with isNoDocument true. An image with no data or a state other than NEW gets
     * isNoDocument false. A NEW image with data gets no listener from this method. For example,
     * APPROVED ID gets false, while NEW ID with data is left untouched.
     */
    private fun configureWidget(documentType: DocumentType) {
        if (images.containsKey(documentType.typeId)) {
            val imageModel = images[documentType.typeId]

            if (imageModel!!.base64Image == null || imageModel.state != ImageModel.ImageModelState.NEW) {
                documentViews.get(documentType)!!.profileDocumentPreview
                        .setOnClickListener(DocumentClickListener(documentType, false))
                documentViews.get(documentType)!!.profileDocumentPreview.setDocumentType(documentType)
            }
        } else {
            documentViews.get(documentType)!!.profileDocumentPreview
                    .setOnClickListener(DocumentClickListener(documentType, true))
            documentViews.get(documentType)!!.profileDocumentPreview.setDocumentType(documentType)
        }
    }

    private fun configureWidget(faceMode: FaceMode) {
        // Both hint texts are shown unless a selfie already qualifies, and hidden together as soon
        // as either selfie qualifies, so one selfie hides the hint for both.
        if (images.none { (it.key == FaceMode.STRAIGHT.typeId || it.key == FaceMode.SMILING.typeId) &&
                        (it.value.base64Image == null || it.value.state !== ImageModel.ImageModelState.NEW) }) {
            straightSelfieText!!.visibility = View.VISIBLE
            smilingSelfieText!!.visibility = View.VISIBLE
        }

        // A listener is added only for a selfie with no data or a state other than NEW. RESCAN
        // clears the bitmap that setSelfieImage has just drawn, because the callback draws first
        // and configures second.
        if (images.containsKey(faceMode.typeId)) {
            val imageModel = images[faceMode.typeId]

            if (imageModel != null && (imageModel.base64Image == null || imageModel.state !== ImageModel.ImageModelState.NEW)) {
                selfieViews[faceMode]!!.imageView.setOnClickListener(SelfieClickListener(faceMode))
                straightSelfieText!!.visibility = View.GONE
                smilingSelfieText!!.visibility = View.GONE

                if (imageModel.state == ImageModel.ImageModelState.RESCAN) {
                    selfieViews[faceMode]!!.imageView.setImageBitmap(null)
                }
            }
        }
    }

    /**
     * Applies the same rule as the document overload to relationship proofs. It adds no listener
     * when no image is cached, and passes the childId as linkId.
     */
    private fun configureWidget(childId: Long?) {
        if (supervisionImages.containsKey(childId)) {
            val imageModel = supervisionImages[childId]

            if (imageModel != null && (imageModel.base64Image == null || imageModel.state !== ImageModel.ImageModelState.NEW)) {
                supervisionDocumentViews[childId]!!.let {
                    it.profileDocumentPreview.setDocumentType(DocumentType.PROOF_OF_RELATIONSHIP)
                    it.profileDocumentPreview.setOnClickListener(DocumentClickListener(DocumentType.PROOF_OF_RELATIONSHIP, false, childId))
                }
            }
        }
    }

    override fun isRestrictedScreen(): Boolean {
        return false
    }

    /**
     * Routes each loaded small image by typeId. Selfies are cached, drawn, configured and then
     * have their progress bar hidden. Relationship proofs need a childId and are dropped without
     * one. Other documents are configured before drawing, so a REJECTED or RESCAN state can hide
     * the preview after its listener is set. Unknown document types are cached but not shown.
     */
    private inner class SmallImageLoadedCallback(private val imageTypeModel: ImageTypeModel) : RxCallbackWrapper<ImageModel>() {
        override fun success(res: ImageModel) {
            val typeId = imageTypeModel.typeId!!
            if (typeId == FaceMode.STRAIGHT.typeId || typeId == FaceMode.SMILING.typeId) {
                images[typeId] = res
                val faceMode = FaceMode.byTypeId(typeId)
                if (faceMode != null) {
                    setSelfieImage(faceMode, res)
                    configureWidget(faceMode)
                    selfieViews[faceMode]!!.hideProgressBar()
                }
            } else if (typeId == DocumentType.PROOF_OF_RELATIONSHIP.typeId) {
                if (imageTypeModel.childId == null) return

                supervisionImages[imageTypeModel.childId!!] = res
                val childId = imageTypeModel.childId!!
                configureWidget(childId)
                setDocumentImage(DocumentType.PROOF_OF_RELATIONSHIP, childId, res)
                supervisionDocumentViews[childId]!!.hideProgressBar()
            } else {
                images[typeId] = res
                val documentType = DocumentType.byTypeId(typeId)
                if (documentType != null) {
                    configureWidget(documentType)
                    setDocumentImage(documentType, res)
                    documentViews[documentType]!!.hideProgressBar()
                }
            }
        }
    }

    /**
     * JvmOverloads lets Java callers omit linkId. isNoDocument tells the verification flow whether
     * a document already exists for this type.
     */
    internal inner class DocumentClickListener @JvmOverloads constructor(
            val documentType: DocumentType,
            val isNoDocument: Boolean,
            val linkId: Long? = null
    ) : ClickListenerWrapper() {
        /**
         * Exposes the enclosing activity to code that only holds this listener.
         */
        val activity get() = this@MyProfileActivity

        /**
         * Every document action first requires the secret answer from the profile.
         * DocumentVerificationListener receives this listener, along with its type, flag and
         * linkId.
         */
        override fun onClickWrapped(view: View) {
            if (blockedFunctionality) {
                PopupManager.showBlockFunctionalityPopup()
                return
            }

            val app = ApplicationWrapper.getApp()
            // Assumes the profile model is loaded; a null model throws here.
            val profileInfoModel = app.profileInfoModel!!
            val question = profileInfoModel.secretQuestion
            val verificationManager = SecretAnswerVerificationManager(question)
            verificationManager.startSecretAnswerVerification(DocumentVerificationListener(this))
        }
    }

    private inner class SelfieClickListener(private val faceMode: FaceMode) : ClickListenerWrapper() {
        override fun onClickWrapped(view: View) {
            if (blockedFunctionality) {
                PopupManager.showBlockFunctionalityPopup()
                return
            }

            // The face mode goes as its toString() value under the extra key "FaceMode".
            val intent = Intent(this@MyProfileActivity, MyDocumentsPreviewActivity::class.java)
            intent.putExtra(FaceMode::class.java.simpleName, faceMode.toString())
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Matches ISO dates such as "1990-05-17"; bindTextData uses it to parse the stored birth
         * date.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
