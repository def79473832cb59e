/*
 * Copies a Profile into an object with public fields, taking its contact and amount values
 * directly and rebuilding each of its accounts as an AccountDto.
 */
package lanlerel.momentum.app.utils.prefs;

import lanlerel.momentum.app.data.networkmodels.AccountDto;
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.domain.profile.Profile;

import java.util.ArrayList;
import java.util.List;

public class ProfilePrefsDto {
    public String phone;
    public String lastName;
    public String firstName;
    public double balance;
    public double dailyAmount;
    public List<AccountDto> accounts;
    public boolean deliverySubscriptions;
    public int geoProfileConfig;

    /**
     * The profile must be non-null, and so must the collection returned by getAccounts(), since
     * the enhanced for loop throws a NullPointerException on null.
     */
    public static ProfilePrefsDto from(Profile profile){
        ProfilePrefsDto dto = new ProfilePrefsDto();
        dto.phone = profile.getPhone();
        dto.lastName= profile.getLastName();
        dto.firstName = profile.getFirstName();
        dto.balance = profile.getBalance();
        dto.dailyAmount = profile.getDailyAmount();

        // A fresh list keeps the iteration order of the profile's accounts; no accounts yields an
        // empty list, not null.
        List<AccountDto> result = new ArrayList<>();
        for (AccountEntity entity:profile.getAccounts()){
            AccountDto accountDto = new AccountDto();
            accountDto.accid = entity.getId();
            accountDto.num = entity.getNum();
            // String.valueOf turns balance and amountDay into text here, while the profile-level
            // balance stays numeric.
            accountDto.balance = String.valueOf(entity.getBalance());
            accountDto.pname = entity.getPname();
            accountDto.ps = entity.getPs();
            accountDto.amountDay = String.valueOf(entity.getAmountDay());
            result.add(accountDto);
        }
        dto.accounts = result;
        dto.deliverySubscriptions = profile.getDeliverySubscription();
        dto.geoProfileConfig = profile.getGeoIntervalConfig();
        return dto;
    }


}
