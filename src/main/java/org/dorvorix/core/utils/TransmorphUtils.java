/*
 * Builds one shared Transmorph converter and one TransmorphBeanInjector from a fixed list of
 * source-to-target class mappings when the class is loaded, and exposes them through static
 * getters and two wrappers. convert returns an object of the requested class converted from a
 * source object, while inject passes two existing objects to the injector. Both wrappers turn the
 * library's ConverterException into DorvoRixException with the converter_error string resource.
 * One mapping list feeds both the injector and the converters' bean-to-bean converter. The two
 * fields are assigned only inside initMappings, which only the static initializer calls.
 */
package org.dorvorix.core.utils;

import java.util.ArrayList;

import net.entropysoft.transmorph.ConverterException;
import net.entropysoft.transmorph.DefaultConverters;
import net.entropysoft.transmorph.Transmorph;
import net.entropysoft.transmorph.TransmorphBeanInjector;
import net.entropysoft.transmorph.converters.beans.BeanToBeanMapping;
import net.entropysoft.transmorph.injectors.BeanToBeanInjector;

import org.dorvorix.base.domain.exception.DorvoRixException;
import org.dorvorix.core.R;
import org.dorvorix.core.api.entity.Account;
import org.dorvorix.core.api.entity.AccountLimitList;
import org.dorvorix.core.api.entity.AvailableCurrency;
import org.dorvorix.core.api.entity.AvailableMccCategory;
import org.dorvorix.core.api.entity.CalculateBankTransferRequestEntity;
import org.dorvorix.core.api.entity.CalculateBankTransferResponseEntity;
import org.dorvorix.core.api.entity.CalculateDiPTransferRequestEntity;
import org.dorvorix.core.api.entity.CalculateDiPTransferResponseEntity;
import org.dorvorix.core.api.entity.CalculateMoveMyFundsRequestEntity;
import org.dorvorix.core.api.entity.CalculateMoveMyFundsResponseEntity;
import org.dorvorix.core.api.entity.CashDailyLimit;
import org.dorvorix.core.api.entity.CashLimit;
import org.dorvorix.core.api.entity.CashLimit_;
import org.dorvorix.core.api.entity.ComputeF2FPaymentRequestEntity;
import org.dorvorix.core.api.entity.CountryList;
import org.dorvorix.core.api.entity.CreateBankTransferPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateBankTransferPaymentResponseEntity;
import org.dorvorix.core.api.entity.CreateDipTransferPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateDipTransferPaymentResponseEntity;
import org.dorvorix.core.api.entity.CreateF2FPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateMoveMyFundsPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateMoveMyFundsPaymentResponseEntity;
import org.dorvorix.core.api.entity.CreateNewDipAccountResponseEntity;
import org.dorvorix.core.api.entity.CreateNewPayeeRequestEntity;
import org.dorvorix.core.api.entity.CreateNewPayeeResponseEntity;
import org.dorvorix.core.api.entity.Currency;
import org.dorvorix.core.api.entity.DeclinePaymentTransferResponseEntity;
import org.dorvorix.core.api.entity.DeletePayeeRequestEntity;
import org.dorvorix.core.api.entity.ECardAddCardWithTopUpRequestEntity;
import org.dorvorix.core.api.entity.ECardAddCardWithTopUpResponseEntity;
import org.dorvorix.core.api.entity.ECardTopUpRequestEntity;
import org.dorvorix.core.api.entity.ECardTopUpResponseEntity;
import org.dorvorix.core.api.entity.ListPermittedCountry;
import org.dorvorix.core.api.entity.ListRestrictedCategory;
import org.dorvorix.core.api.entity.LoadAccountsForBankTransferRequestEntity;
import org.dorvorix.core.api.entity.LoadAccountsForDiPTransferRequestEntity;
import org.dorvorix.core.api.entity.LoadSavePointDataResponseEntity;
import org.dorvorix.core.api.entity.LoadSavePointWithPhoneCheckResponseEntity;
import org.dorvorix.core.api.entity.PayeeList;
import org.dorvorix.core.api.entity.PurchaseDailyLimit;
import org.dorvorix.core.api.entity.PurchaseLimit;
import org.dorvorix.core.api.entity.PurchaseLimit_;
import org.dorvorix.core.api.entity.SrcAccount;
import org.dorvorix.core.api.entity.ThirdAccount;
import org.dorvorix.core.api.entity.TopCountry;
import org.dorvorix.core.api.entity.UpdatePayeeRequestEntity;
import org.dorvorix.core.model.BankTransferModel;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.MoveMyFundsModel;

public class TransmorphUtils {

    /**
     * Built from the injector that holds every mapping, used by inject and returned by
     * getBeanUtils.
     */
    private static TransmorphBeanInjector beanUtils;
    /**
     * Built over the default converters with the same mappings, used by convert and returned by
     * getTransmorph.
     */
    private static Transmorph instance;

    static {
        // Each mapping names a source class first and a target class second and runs one way, so
        // where both directions are needed, as for the transfer models and the daily limits, both
        // pairs are listed.
        final ArrayList<BeanToBeanMapping> mappings = new ArrayList<>();
        mappings.add(new BeanToBeanMapping(CreateNewDipAccountResponseEntity.class, Account.class));
        mappings.add(new BeanToBeanMapping(CreateDipTransferPaymentResponseEntity.class, Account.class));
        mappings.add(new BeanToBeanMapping(CalculateDiPTransferRequestEntity.class, CreateDipTransferPaymentRequestEntity.class));
        mappings.add(new BeanToBeanMapping(ComputeF2FPaymentRequestEntity.class, CreateF2FPaymentRequestEntity.class));
        mappings.add(new BeanToBeanMapping(DeclinePaymentTransferResponseEntity.class, Account.class));
        mappings.add(new BeanToBeanMapping(SrcAccount.class, Account.class));
        mappings.add(new BeanToBeanMapping(DipTransferModel.class, FaceToFaceModel.class));
        mappings.add(new BeanToBeanMapping(ThirdAccount.class, Account.class));

        // PayeeList is the source for three request classes, and the create-payee response maps
        // back into PayeeList.
        mappings.add(new BeanToBeanMapping(PayeeList.class, CreateNewPayeeRequestEntity.class));
        mappings.add(new BeanToBeanMapping(CreateNewPayeeResponseEntity.class, PayeeList.class));
        mappings.add(new BeanToBeanMapping(PayeeList.class, UpdatePayeeRequestEntity.class));
        mappings.add(new BeanToBeanMapping(PayeeList.class, DeletePayeeRequestEntity.class));

        // BankTransferModel and MoveMyFundsModel each map both to and from DipTransferModel, and
        // no pair links those two directly.
        mappings.add(new BeanToBeanMapping(BankTransferModel.class, DipTransferModel.class));
        mappings.add(new BeanToBeanMapping(DipTransferModel.class, BankTransferModel.class));
        mappings.add(new BeanToBeanMapping(MoveMyFundsModel.class, DipTransferModel.class));
        mappings.add(new BeanToBeanMapping(DipTransferModel.class, MoveMyFundsModel.class));

        // The Dip create and calculate requests and the Dip create response are sources for their
        // bank-transfer and move-my-funds counterparts, while the two calculate responses below
        // map the other way, into the Dip response.
        mappings.add(new BeanToBeanMapping(CreateDipTransferPaymentRequestEntity.class, CreateBankTransferPaymentRequestEntity.class));
        mappings.add(new BeanToBeanMapping(CreateDipTransferPaymentRequestEntity.class, CreateMoveMyFundsPaymentRequestEntity.class));

        mappings.add(new BeanToBeanMapping(CalculateDiPTransferRequestEntity.class, CalculateBankTransferRequestEntity.class));
        mappings.add(new BeanToBeanMapping(CalculateDiPTransferRequestEntity.class, CalculateMoveMyFundsRequestEntity.class));

        mappings.add(new BeanToBeanMapping(CreateDipTransferPaymentResponseEntity.class, CreateBankTransferPaymentResponseEntity.class));
        mappings.add(new BeanToBeanMapping(CreateDipTransferPaymentResponseEntity.class, CreateMoveMyFundsPaymentResponseEntity.class));

        mappings.add(new BeanToBeanMapping(CalculateBankTransferResponseEntity.class, CalculateDiPTransferResponseEntity.class));
        mappings.add(new BeanToBeanMapping(CalculateMoveMyFundsResponseEntity.class, CalculateDiPTransferResponseEntity.class));

        mappings.add(new BeanToBeanMapping(LoadAccountsForDiPTransferRequestEntity.class, LoadAccountsForBankTransferRequestEntity.class));

        // PurchaseLimit and CashLimit_ both map into CashLimit, and PurchaseLimit_ maps into
        // PurchaseLimit.
        mappings.add(new BeanToBeanMapping(PurchaseLimit.class, CashLimit.class));
        mappings.add(new BeanToBeanMapping(CashLimit_.class, CashLimit.class));

        mappings.add(new BeanToBeanMapping(PurchaseLimit_.class, PurchaseLimit.class));

        mappings.add(new BeanToBeanMapping(LoadSavePointWithPhoneCheckResponseEntity.class, LoadSavePointDataResponseEntity.class));
        mappings.add(new BeanToBeanMapping(CreateNewDipAccountResponseEntity.class, Account.class));

        mappings.add(new BeanToBeanMapping(ECardAddCardWithTopUpRequestEntity.class, ECardTopUpRequestEntity.class));
        mappings.add(new BeanToBeanMapping(ECardTopUpResponseEntity.class, ECardAddCardWithTopUpResponseEntity.class));

        // AccountLimitList maps both to and from CashDailyLimit and PurchaseDailyLimit.
        mappings.add(new BeanToBeanMapping(CashDailyLimit.class, AccountLimitList.class));
        mappings.add(new BeanToBeanMapping(PurchaseDailyLimit.class, AccountLimitList.class));
        mappings.add(new BeanToBeanMapping(AccountLimitList.class, CashDailyLimit.class));
        mappings.add(new BeanToBeanMapping(AccountLimitList.class, PurchaseDailyLimit.class));

        // CountryList maps both ways with ListPermittedCountry, and TopCountry maps into
        // CountryList one way only.
        mappings.add(new BeanToBeanMapping(ListPermittedCountry.class, CountryList.class));
        mappings.add(new BeanToBeanMapping(CountryList.class, ListPermittedCountry.class));

        mappings.add(new BeanToBeanMapping(AvailableMccCategory.class, ListRestrictedCategory.class));

        mappings.add(new BeanToBeanMapping(TopCountry.class, CountryList.class));

        mappings.add(new BeanToBeanMapping(Currency.class, AvailableCurrency.class));

        // Runs once at class load; if it throws, the class fails to initialize and every later use
        // of TransmorphUtils fails too.
        initMappings(mappings);
    }

    private static void initMappings(ArrayList<BeanToBeanMapping> beanToBeanMappings) {
        final DefaultConverters converters = new DefaultConverters();
        // Set before any mapping is added and before the Transmorph is built from these
        // converters, so it applies to every conversion done through instance.
        converters.getBeanToBean().setHandleTargetClassSameAsSourceClass(false);
        final BeanToBeanInjector beanToBeanInjector = new BeanToBeanInjector();
        // Each mapping is registered in two places, once on the injector behind inject and once on
        // the converters behind convert, so a pair added to only one of them would work for one
        // wrapper and not the other.
        for (final BeanToBeanMapping beanToBeanMapping : beanToBeanMappings) {
            beanToBeanInjector.addBeanToBeanMapping(beanToBeanMapping);
            converters.getBeanToBean().addBeanToBeanMapping(beanToBeanMapping);
        }
        // Both fields are assigned only after every mapping is registered.
        beanUtils = new TransmorphBeanInjector(beanToBeanInjector);
        instance = new Transmorph(converters);
    }

    public static Transmorph getTransmorph() {
        // Callers using the converter directly bypass the DorvoRixException wrapping that convert
        // adds.
        return instance;
    }

    public static TransmorphBeanInjector getBeanUtils() {
        // Callers using the injector directly get ConverterException from it instead of
        // DorvoRixException.
        return beanUtils;
    }

    public static <T> T convert(final Object obj, final Class<T> clazz) {
        try {
            // Only ConverterException is wrapped; any other runtime exception from the conversion
            // propagates unchanged.
            return instance.convert(obj, clazz);
        } catch (ConverterException convEx) {
            // DorvoRixException is thrown without a throws clause, so it is unchecked and callers
            // are not forced to handle it.
            throw new DorvoRixException(R.string.converter_error, convEx);
        }
    }

    /**
     * The source comes first and the destination second, as every caller passes them, and they
     * reach the injector in that order. Swapping them copies in the wrong direction.
     */
    public static void inject(final Object dest, final Object orig) {
        try {
            // The arguments reach the injector in the order they arrive, dest first and orig
            // second, so the caller's order alone decides the direction of the copy.
            beanUtils.inject(dest, orig);
        } catch (ConverterException convEx) {
            throw new DorvoRixException(R.string.converter_error, convEx);
        }
    }
}
