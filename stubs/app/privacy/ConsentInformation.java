// Stand-in for the Google UMP consent SDK (not served here): the public ConsentInformation as
// SettingsFragment names it (app.privacy.ConsentInformation); UserMessagingPlatform's consent
// information implements it.
package app.privacy;

public interface ConsentInformation {
    int getConsentStatus();
}
