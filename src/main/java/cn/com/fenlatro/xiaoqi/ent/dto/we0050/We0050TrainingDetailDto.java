/*
 * Serializable pairing of one We0050TrainingDetailInfoDto with a list of
 * We0050TrainingCatalogueInfoDto entries, both as public fields.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0050;

import java.io.Serializable;
import java.util.List;

public class We0050TrainingDetailDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public We0050TrainingDetailInfoDto we0050TrainingInfoDto;

    public List<We0050TrainingCatalogueInfoDto> we0050TrainingCatalogueInfoDto;
}
