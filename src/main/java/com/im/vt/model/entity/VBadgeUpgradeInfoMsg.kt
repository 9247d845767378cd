/*
 * Carries a badge upgrade notice whose type arrives as an enum constant name string, and turns
 * that string back into the proto enum.
 */
package com.im.vt.model.entity

import com.vt.common.proto.BlockchainLuckMoney.VbadgeUpgradeType

data class VBadgeUpgradeInfoMsg(
    var name: String = "",
    var img : String = "",
    var type : String = "VBADGE_UPGRADE_NOT_USE"
){
    /**
     * Only the two skill-level names match, so any other string, including the default
     * VBADGE_UPGRADE_NOT_USE, yields VBADGE_UPGRADE_SKILL_MINT_SUCESS.
     */
    val typeEnum: VbadgeUpgradeType
     get(){
         return when(type){
             VbadgeUpgradeType.VBADGE_UPGRADE_SKILL_LEVEL_TWO.name -> VbadgeUpgradeType.VBADGE_UPGRADE_SKILL_LEVEL_TWO
             VbadgeUpgradeType.VBADGE_UPGRADE_SKILL_LEVEL_THREE.name -> VbadgeUpgradeType.VBADGE_UPGRADE_SKILL_LEVEL_THREE
            else -> VbadgeUpgradeType.VBADGE_UPGRADE_SKILL_MINT_SUCESS
             }
         }
    }
