package fenlatro.oep.entity;

/**
 * Campaign detail record; CampaignDetailsVirtual adds the campaign and its parts.
 */
public class CampaignDetails extends EntityBase {
}
