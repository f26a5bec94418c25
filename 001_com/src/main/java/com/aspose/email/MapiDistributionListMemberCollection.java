package com.aspose.email;

import java.util.ArrayList;

/**
 * A collection of MapiDistributionListMember objects.
 * 
 */
public final class MapiDistributionListMemberCollection extends ArrayList {
}
