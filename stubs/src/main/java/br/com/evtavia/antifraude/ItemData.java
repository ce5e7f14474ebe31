/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class ItemData {
	private GiftCategoryType giftCategory;
	private HostHedgeType hostHedge;
	private NonSensicalHedgeType nonSensicalHedge;
	private ObscenitiesHedgeType obscenitiesHedge;
	private PassengerData passengerData;
	private PhoneHedgeType phoneHedge;
	private ProductData productData;
	private TimeHedgeType timeHedge;
	private VelocityHedgeType velocityHedge;

	public GiftCategoryType getGiftCategory() { return giftCategory; }
	public void setGiftCategory(GiftCategoryType giftCategory) { this.giftCategory = giftCategory; }

	public HostHedgeType getHostHedge() { return hostHedge; }
	public void setHostHedge(HostHedgeType hostHedge) { this.hostHedge = hostHedge; }

	public NonSensicalHedgeType getNonSensicalHedge() { return nonSensicalHedge; }
	public void setNonSensicalHedge(NonSensicalHedgeType nonSensicalHedge) { this.nonSensicalHedge = nonSensicalHedge; }

	public ObscenitiesHedgeType getObscenitiesHedge() { return obscenitiesHedge; }
	public void setObscenitiesHedge(ObscenitiesHedgeType obscenitiesHedge) { this.obscenitiesHedge = obscenitiesHedge; }

	public PassengerData getPassengerData() { return passengerData; }
	public void setPassengerData(PassengerData passengerData) { this.passengerData = passengerData; }

	public PhoneHedgeType getPhoneHedge() { return phoneHedge; }
	public void setPhoneHedge(PhoneHedgeType phoneHedge) { this.phoneHedge = phoneHedge; }

	public ProductData getProductData() { return productData; }
	public void setProductData(ProductData productData) { this.productData = productData; }

	public TimeHedgeType getTimeHedge() { return timeHedge; }
	public void setTimeHedge(TimeHedgeType timeHedge) { this.timeHedge = timeHedge; }

	public VelocityHedgeType getVelocityHedge() { return velocityHedge; }
	public void setVelocityHedge(VelocityHedgeType velocityHedge) { this.velocityHedge = velocityHedge; }
}
